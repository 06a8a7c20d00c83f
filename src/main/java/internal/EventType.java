/*
 * Metric event kinds: a single detection and an aggregated detection summary.
 */
package internal;

public enum EventType {
    ON_DEVICE_BARCODE_DETECT,
    AGGREGATED_ON_DEVICE_BARCODE_DETECTION
}
