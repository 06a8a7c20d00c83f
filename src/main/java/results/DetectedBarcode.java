/*
 * Detection result that exposes its fields through a Disposable accessor object.
 */
package results;

import source.Disposable;

public final class DetectedBarcode {
    public final Disposable barcodeSource;

    public DetectedBarcode(Disposable barcodeSource) {
        this.barcodeSource = barcodeSource;
    }
}
