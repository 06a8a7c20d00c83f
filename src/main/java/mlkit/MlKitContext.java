/*
 * Wraps an Android Context and returns its application context on request.
 */
package mlkit;

import android.content.Context;

public final class MlKitContext {
    public final Context context;

    public MlKitContext(Context context) {
        this.context = context;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }
}
