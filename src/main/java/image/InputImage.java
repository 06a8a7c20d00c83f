package image;

/**
 * One luminance byte per pixel, row by row (the Y plane of an NV21 frame).
 */
public final class InputImage {
    /**
     * Must hold width * height bytes; the test's 3-byte 2x2 image fails detection.
     */
    public final byte[] data;
    public final int width;
    public final int height;

    public InputImage(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
