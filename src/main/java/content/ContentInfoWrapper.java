package content;

import wrappers.ResultWrapper;

/**
 * A built content info; its wrapper's target is the platform's ContentInfo.
 */
public final class ContentInfoWrapper {
    public final ResultWrapper wrapper;

    public ContentInfoWrapper(ResultWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
