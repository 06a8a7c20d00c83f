/*
 * Immutable snapshot of aggregated detection statistics, copied field by field from a
 * DetectionStatsBuilder.
 */
package internal;

import java.util.List;

import stats.DetectionStatsBuilder;

public final class BarcodeAggregatedDetectionLog {
    public final ErrorCode errorCode;
    public final boolean isFirstRun;
    public final List barcodeOptions;
    public final List detectedBarcodeFormats;
    public final List detectedValueTypes;

    /**
     * Copies references: reassigning a builder field later does not show here, but changes made
     * inside the builder's lists do.
     */
    public BarcodeAggregatedDetectionLog(DetectionStatsBuilder builder) {
        errorCode = builder.errorCode;
        isFirstRun = builder.isFirstRun;
        barcodeOptions = builder.barcodeOptions;
        detectedBarcodeFormats = builder.detectedBarcodeFormats;
        detectedValueTypes = builder.detectedValueTypes;
    }
}
