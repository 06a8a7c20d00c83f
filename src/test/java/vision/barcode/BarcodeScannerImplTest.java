/*
 * Tests the scanner end to end on drawn images. A QR scan must log a detection event and an
 * aggregated event, mark only the first run, and send one usage report per half hour. Failures
 * must be logged with their error code and rethrown.
 */
package vision.barcode;

import static example.ScanExample.draw;
import static example.ScanExample.finish;
import static org.junit.Assert.*;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;

import errors.MlKitException;

import image.InputImage;

import internal.MetricsLogger;

import java.util.List;

import mlkit.MlKitContext;

import options.BarcodeScannerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.DetectedBarcode;

import source.Disposable;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerImplTest {
    /**
     * 256|32 requests QR and EAN-13; JUnit builds a new instance per test, so each test gets fresh
     * fields, but firstRun is static and shared between tests.
     */
    final BarcodeScannerOptions options = new BarcodeScannerOptions(256 | 32);
    final ZxingBarcodeDetector detector = new ZxingBarcodeDetector(options);
    final MetricsLogger logger = new MetricsLogger();
    final BarcodeScannerImpl scanner = new BarcodeScannerImpl(
            new MlKitContext(RuntimeEnvironment.getApplication()), options, detector, logger);

    @Test
    public void scanLogsMetricsAndOneUsageReportPerHalfHour() throws Exception {
        detector.load();
        // Reset here because another test may already have run the scanner.
        BarcodeScannerImpl.firstRun = true;
        InputImage image = draw(new QRCodeWriter().encode("https://example.com", BarcodeFormat.QR_CODE, 100, 100));
        List<DetectedBarcode> barcodes = scanner.detect(image);
        assertEquals(1, barcodes.size());
        Disposable barcode = barcodes.get(0).barcodeSource;
        // 256 is the QR bit, and 8 is TYPE_URL's position.
        assertEquals(256, barcode.getFormat());
        assertEquals(8, barcode.getValueType());
        assertEquals("https://example.com", barcode.getUrl().value);
        finish();
        String fields = " errorCode=NO_ERROR isFirstRun=true options=[FORMAT_EAN_13, FORMAT_QR_CODE]"
                + " formats=[FORMAT_QR_CODE] valueTypes=[TYPE_URL]";
        // startsWith is used because the detection event goes on past these fields, unlike the
        // aggregated event, which the next line checks exactly.
        assertTrue(logger.events.get(0).startsWith("ON_DEVICE_BARCODE_DETECT durationMs=0" + fields));
        assertEquals("AGGREGATED_ON_DEVICE_BARCODE_DETECTION durationMs=0" + fields, logger.events.get(1));
        assertEquals(1, scanner.usageTracker.logClient.requests.size());

        // A second scan within the same half hour adds two events with isFirstRun false, and there
        // is still only one usage report.
        scanner.detect(image);
        finish();
        assertTrue(logger.events.get(2).contains("isFirstRun=false"));
        assertEquals(4, logger.events.size());
        assertEquals(1, scanner.usageTracker.logClient.requests.size());
    }

    @Test
    public void failuresAreLoggedAndRethrown() throws Exception {
        // Before load, detect throws code 14 and logs MODEL_NOT_DOWNLOADED.
        MlKitException notLoaded = assertThrows(MlKitException.class, () -> scanner.detect(new InputImage(new byte[4], 2, 2)));
        assertEquals(14, notLoaded.code);
        assertTrue(logger.events.get(0).contains("errorCode=MODEL_NOT_DOWNLOADED"));
        finish();
        detector.load();
        // A 2x2 image needs 4 bytes, so 3 makes detection fail with another code; it is logged as
        // UNKNOWN_ERROR and read at index 2, after the events the first failure left.
        MlKitException badImage = assertThrows(MlKitException.class, () -> scanner.detect(new InputImage(new byte[3], 2, 2)));
        assertTrue(badImage.code != 14);
        assertTrue(logger.events.get(2).contains("errorCode=UNKNOWN_ERROR"));
    }
}
