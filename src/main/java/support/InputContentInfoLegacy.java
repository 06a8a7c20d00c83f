package support;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The input content info below release 25, which has no platform one.
 */
public final class InputContentInfoLegacy {
    /**
     * Holds the three values the platform InputContentInfo takes, in its constructor's order.
     */
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public InputContentInfoLegacy(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
