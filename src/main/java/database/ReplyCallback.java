/*
 * Reports a call's outcome: either a serializable result, or an error message with a details map.
 */
package database;

import java.io.Serializable;
import java.util.HashMap;

public interface ReplyCallback {
    void replySuccess(Serializable result);

    void replyError(String message, HashMap details);
}
