/*
 * Runs barcode detection through a wrapped BarcodeDetector and reports each request that ends
 * normally or with an MlKitException. detect times the call and delegates to the detector, then
 * its finally block hands the outcome to logMetrics. logMetrics maps each barcode's format and
 * value type to logging enums and logs a per-request event. It also schedules an aggregated event
 * on a background executor and sends a usage record that a shared UsageTracker throttles. The
 * static firstRun flag is shared by all instances and is cleared after the first successful
 * detection.
 */
package vision.barcode;

import telemetry.UsageTracker;

import stats.DetectionStatsBuilder;

import callbacks.ThrottleCallback;

import service.Checks;
import service.LogEventEntry;
import service.LogRequest;

import wrappers.ResultWrapper;

import errors.MlKitException;

import mlkit.BackgroundExecutor;
import mlkit.DetectorBase;
import mlkit.MlKitContext;

import options.BarcodeScannerOptions;

import results.DetectedBarcode;

import tasks.TaskExecutors;

import image.InputImage;

import recording.DetectorSettings;
import recording.RequestRecorder;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import internal.BarcodeAggregatedDetectionLog;
import internal.BarcodeFormat;
import internal.BarcodeValueType;
import internal.EnumListBuilder;
import internal.ErrorCode;
import internal.EventType;
import internal.MetricsLogger;
import internal.MetricsTask;

/**
 * Barcode scanning detector that logs metrics for each request.
 */
public final class BarcodeScannerImpl extends DetectorBase {
    public static final DetectorSettings defaultSettings = DetectorSettings.DEFAULT;

    /**
     * Shared by every instance. logMetrics reads it before detect clears it, so the first
     * successful request of any instance reports isFirstRun true and later ones report false.
     */
    public static boolean firstRun = true;

    public final BarcodeDetector detector;

    public final MetricsLogger metricsLogger;

    public final RequestRecorder requestRecorder = new RequestRecorder();

    public final BarcodeScannerOptions options;

    public final UsageTracker usageTracker;
    /**
     * logMetrics reports usage under event key 24302 when this is true and 24301 when it is false.
     */
    public boolean wasRetried;

    /**
     * Constructor to create a barcode scanning detector.
     */
    public BarcodeScannerImpl(
            MlKitContext context,
            BarcodeScannerOptions options,
            BarcodeDetector detector,
            MetricsLogger metricsLogger) {


        Checks.checkNotNull(context, "MlKitContext can not be null");

        Checks.checkNotNull(options, "BarcodeScannerOptions can not be null");
        this.options = options;
        this.detector = detector;
        this.metricsLogger = metricsLogger;
        // Built from the application context. logMetrics synchronizes on this tracker so the
        // throttle check and the send happen as one step.
        usageTracker = new UsageTracker(context.getApplicationContext());
    }


    /**
     * Detects barcode in the input image.
     *
     * @param image an {@link InputImage} instance to scan.
     * @return a list of {@link DetectedBarcode}.
     */
    public final synchronized List<DetectedBarcode> detect(InputImage image)
            throws MlKitException {

        // Taken on the elapsed-realtime clock so the measured duration ignores wall-clock changes.
        // Because detect is synchronized, requests on one instance run one at a time.
        long startMs = SystemClock.elapsedRealtime();
        requestRecorder.record(image);

        List<DetectedBarcode> barcodes = null;
        boolean succeeded = false;
        // Stays null if the detector throws anything other than MlKitException, and in that case
        // the finally block logs nothing for the request.
        ErrorCode errorCode = null;

        try {
            barcodes = detector.detect(image);
            succeeded = true;
            errorCode = ErrorCode.NO_ERROR;
        } catch (MlKitException e) {
            // An exception code of 14 is recorded as MODEL_NOT_DOWNLOADED and any other code as
            // UNKNOWN_ERROR. The exception still propagates after the finally block has logged it
            // with null barcodes.
            errorCode =
                    e.code == 14
                            ? ErrorCode.MODEL_NOT_DOWNLOADED
                            : ErrorCode.UNKNOWN_ERROR;
            throw e;
        } finally {
            if (succeeded) {
                logMetrics(ErrorCode.NO_ERROR, startMs, image, barcodes);
                // Cleared only after logMetrics has run, so the request that clears it still
                // reports itself as the first run.
                firstRun = false;
            } else if (errorCode != null) {
                logMetrics(errorCode, startMs, image, /* barcodes= */ null);
            }

        }

        return barcodes;
    }

    /**
     * Logs the metrics of a detection request.
     */
    public final void logMetrics(
            ErrorCode errorCode,
            long beforeDetectMs,
            InputImage image,
            List<DetectedBarcode> barcodes) {
        EnumListBuilder formatsBuilder = new EnumListBuilder();
        EnumListBuilder valueTypesBuilder = new EnumListBuilder();
        // A null list, as on failure, leaves both builders empty, so failed requests log no
        // formats or value types.
        if (barcodes != null) {
            for (DetectedBarcode barcode : barcodes) {
                int formatCode = barcode.barcodeSource.getFormat();
                // Format codes outside the known range are logged as unknown.
                if (formatCode > 4096 || formatCode == 0) {
                    formatCode = -1;
                }
                // For example, format 8192 exceeds 4096 and becomes -1 before the lookup. Any code
                // the map lacks is logged as FORMAT_UNKNOWN.
                BarcodeFormat format = (BarcodeFormat) BarcodeLogging.formatMap.get(formatCode);
                formatsBuilder.add(format == null ? BarcodeFormat.FORMAT_UNKNOWN : format);
                // Value types are looked up without a range check, and any type missing from the
                // map falls back to TYPE_UNKNOWN.
                BarcodeValueType valueType = (BarcodeValueType) BarcodeLogging.valueTypeMap.get(barcode.barcodeSource.getValueType());
                valueTypesBuilder.add(valueType == null ? BarcodeValueType.TYPE_UNKNOWN : valueType);
            }
        }
        // Measured here, so the duration also covers the enum mapping loop, not just the detector
        // call.
        long onDeviceDurationMs = SystemClock.elapsedRealtime() - beforeDetectMs;
        MetricsRunnable metricsRunnable = new MetricsRunnable(
                this,
                onDeviceDurationMs,
                errorCode,
                formatsBuilder,
                valueTypesBuilder,
                image);
        // The per-request event gets the builders themselves, while the aggregated log below gets
        // their built lists.
        metricsLogger.log(metricsRunnable, EventType.ON_DEVICE_BARCODE_DETECT);
        DetectionStatsBuilder statsBuilder = new DetectionStatsBuilder();
        statsBuilder.errorCode = errorCode;
        statsBuilder.isFirstRun = firstRun;
        statsBuilder.barcodeOptions = BarcodeLogging.toOptionsLog(options);
        statsBuilder.detectedBarcodeFormats = formatsBuilder.build();
        statsBuilder.detectedValueTypes = valueTypesBuilder.build();
        BarcodeAggregatedDetectionLog aggregatedLogData =
                new BarcodeAggregatedDetectionLog(statsBuilder);
        ResultWrapper dataWrapper =
                new ResultWrapper(this, 22);
        MetricsTask metricsTask = new MetricsTask(
                metricsLogger,
                EventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION,
                aggregatedLogData,
                onDeviceDurationMs,
                dataWrapper);
        // The aggregated record is handed to a background executor rather than logged on the
        // detecting thread.
        BackgroundExecutor.INSTANCE.execute(metricsTask);
        long now = System.currentTimeMillis();
        // Converts the elapsed duration into a wall-clock start. For example, now 1,000,000 ms
        // with a 250 ms duration gives startTime 999,750.
        long startTime = now - onDeviceDurationMs;
        int eventKey = wasRetried ? 24302 : 24301;
        int statusCode = errorCode.getNumber();
        synchronized (usageTracker) {
            // Example: lastLogTime 500,000 and nowElapsed 2,000,000 differ by 1,500,000 ms, which
            // is within 1,800,000, so nothing is sent. A lastLogTime of -1 bypasses the window
            // check.
            long nowElapsed = SystemClock.elapsedRealtime();
            // Usage is reported at most once every 30 minutes.
            if ((usageTracker.lastLogTime.get() != -1L) && (nowElapsed - usageTracker.lastLogTime.get() <= TimeUnit.MINUTES.toMillis(30L))) {
                return;
            }
            // One event carries the event key, the numeric error code and the start and end wall
            // times. On success, ThrottleCallback runs on the main thread with the elapsed time of
            // this send.
            usageTracker.logClient.log(new LogRequest(0, /* events= */ Arrays.asList(
                    new LogEventEntry(eventKey, statusCode, 0, startTime, now, null, null, 0, -1)))).addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ThrottleCallback(usageTracker, nowElapsed));

        }
    }
}
