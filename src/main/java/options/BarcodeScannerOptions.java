package options;

/**
 * formats is a bit set of format codes; 0 asks for every format.
 */
public final class BarcodeScannerOptions {
    /**
     * For example, 256 | 32 selects QR code and EAN-13.
     */
    public final int formats;

    public BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }
}
