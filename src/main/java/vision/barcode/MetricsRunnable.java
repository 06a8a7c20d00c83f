/*
 * Holds one detection's metrics and renders them as a log line: duration, error code, first-run
 * flag, requested options, found formats, value types and image size.
 */
package vision.barcode;

import image.InputImage;

import internal.EnumListBuilder;
import internal.ErrorCode;

public final class MetricsRunnable {
    public final BarcodeScannerImpl scanner;
    public final long durationMs;
    public final ErrorCode errorCode;
    public final EnumListBuilder formats;
    public final EnumListBuilder valueTypes;
    public final InputImage image;

    public MetricsRunnable(BarcodeScannerImpl scanner, long durationMs, ErrorCode errorCode,
            EnumListBuilder formats, EnumListBuilder valueTypes, InputImage image) {
        this.scanner = scanner;
        this.durationMs = durationMs;
        this.errorCode = errorCode;
        this.formats = formats;
        this.valueTypes = valueTypes;
        this.image = image;
    }

    /** The event as one line of text; firstRun is read when the line is made. */
    public String toLogLine() {
        // Both builders are held by reference, so each call shows their current contents; a
        // QR-only scan with EAN-13 and QR options gives options=[FORMAT_EAN_13, FORMAT_QR_CODE]
        // formats=[FORMAT_QR_CODE] valueTypes=[TYPE_URL].
        return "durationMs=" + durationMs + " errorCode=" + errorCode
                + " isFirstRun=" + BarcodeScannerImpl.firstRun
                + " options=" + BarcodeLogging.toOptionsLog(scanner.options)
                + " formats=" + formats.build() + " valueTypes=" + valueTypes.build()
                + " image=" + image.width + "x" + image.height;
    }
}
