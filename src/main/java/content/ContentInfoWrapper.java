/*
 * Immutable holder that wraps one ResultWrapper for built content info.
 */
package content;

import wrappers.ResultWrapper;

public final class ContentInfoWrapper {
    public final ResultWrapper wrapper;

    public ContentInfoWrapper(ResultWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
