/*
 * Builder contract: set extras, link URI and flags, then build a ContentInfoWrapper.
 */
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);

    ContentInfoWrapper build();
}
