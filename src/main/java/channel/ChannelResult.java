package channel;

/**
 * The reply to a method call; the channel's other end hands it in.
 */
public interface ChannelResult {
    void success(Object result);

    /**
     * The failure reply, carrying an error code, a message and details.
     */
    void error(String code, String message, Object details);
}
