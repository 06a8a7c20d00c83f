/*
 * Keeps only the latest recorded image and counts every call to record.
 */
package recording;

import image.InputImage;

public final class RequestRecorder {
    public InputImage lastImage;
    public int count;

    public void record(InputImage image) {
        lastImage = image;
        count++;
    }
}
