/*
 * Mutable statistics that are filled in before BarcodeAggregatedDetectionLog copies them.
 */
package stats;

import internal.ErrorCode;

import java.util.List;

public final class DetectionStatsBuilder {
    public ErrorCode errorCode;
    public boolean isFirstRun;
    public List barcodeOptions;
    public List detectedBarcodeFormats;
    public List detectedValueTypes;
}
