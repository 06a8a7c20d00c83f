/*
 * Example test: draws a QR code and an EAN-13 code into one luminance image, scans it with all
 * formats enabled, and prints each barcode's fields. It then drains pending work and prints the
 * metric events and the usage reports. draw lays the codes out with margins, and finish runs
 * queued main-looper and background work, so logging done there is visible.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import image.InputImage;

import internal.MetricsLogger;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import mlkit.BackgroundExecutor;
import mlkit.MlKitContext;

import options.BarcodeScannerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import results.DetectedBarcode;

import service.LogEventEntry;
import service.LogRequest;
import service.TypedValue;

import source.Disposable;

import vision.barcode.BarcodeScannerImpl;
import vision.barcode.ZxingBarcodeDetector;

/**
 * Scans one image holding a QR code with a URL and an EAN-13 code, then prints what was found
 * and what was logged.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {
    @Test
    public void scan() throws Exception {
        // With the requested sizes, the image is 20+200+20+300+20=560 wide and max(200,120)+40=240
        // high.
        InputImage image = draw(
                new QRCodeWriter().encode("https://example.com/scan", BarcodeFormat.QR_CODE, 200, 200),
                new EAN13Writer().encode("4006381333931", BarcodeFormat.EAN_13, 300, 120));
        // Zero requests every format, so the options log lists all 13.
        BarcodeScannerOptions options = new BarcodeScannerOptions(0);
        ZxingBarcodeDetector detector = new ZxingBarcodeDetector(options);
        // Loading must come first; the tests show that detect before load fails with code 14.
        detector.load();
        MetricsLogger metricsLogger = new MetricsLogger();
        BarcodeScannerImpl scanner = new BarcodeScannerImpl(
                new MlKitContext(RuntimeEnvironment.getApplication()), options, detector, metricsLogger);
        for (DetectedBarcode barcode : scanner.detect(image)) {
            Disposable fields = barcode.barcodeSource;
            TypedValue url = fields.getUrl();
            System.out.println("format " + fields.getFormat() + ", value type " + fields.getValueType()
                    + ", raw value " + fields.getRawValue() + ", bounding box " + fields.getBoundingBox()
                    + (url == null ? "" : ", URL " + url.value));
        }
        // Drains queued work before the logger and the usage client are read.
        finish();
        metricsLogger.events.forEach(System.out::println);
        for (LogRequest request : scanner.usageTracker.logClient.requests) {
            LogEventEntry entry = (LogEventEntry) request.events.get(0);
            System.out.println("usage report: event " + entry.eventKey + ", status " + entry.statusCode);
        }
    }

    /** Draws the codes left to right on a white luminance image, 20 pixels apart. */
    public static InputImage draw(BitMatrix... codes) {
        // Width starts with the 20-pixel left margin, and each code adds its width plus the 20
        // pixels after it; height is the tallest code plus 20 above and 20 below.
        int width = 20;
        int height = 0;
        for (BitMatrix code : codes) {
            width += code.getWidth() + 20;
            height = Math.max(height, code.getHeight() + 40);
        }
        byte[] data = new byte[width * height];
        // 255 is white luminance; the byte cast stores it as -1, which still holds the bits 0xFF.
        Arrays.fill(data, (byte) 255);
        int left = 20;
        for (BitMatrix code : codes) {
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Dark modules become 0, shifted 20 rows down and left columns to the
                        // right in the row-major array.
                        data[(y + 20) * width + left + x] = 0;
                    }
                }
            }
            left += code.getWidth() + 20;
        }
        return new InputImage(data, width, height);
    }

    /** Runs what the main looper and the background executor have been handed. */
    public static void finish() throws InterruptedException {
        // Runs the tasks posted to the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // The single worker runs tasks in order, so this countdown runs only after every earlier
        // task; a task that never ends makes await block forever.
        BackgroundExecutor.INSTANCE.execute(done::countDown);
        done.await();
    }
}
