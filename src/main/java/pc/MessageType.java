/*
 * Each constant keeps its number in the public final field x, set by the constructor; getNumber,
 * required by cc.c_2, reads it back.
 */
package pc;

/**
 * Message types with fixed numbers; getNumber returns x unchanged, so existing entries keep their
 * numbers only if they are never renumbered.
 */
public enum MessageType implements cc.c_2 {
    /**
     * Unknown or unspecified message type
     */
    UNKNOWN(0),
    /**
     * Message type for data messages
     */
    DATA_MESSAGE(1),
    /**
     * Message type for topic messages
     */
    TOPIC(2),
    /**
     * Message type for display notifications
     */
    DISPLAY_NOTIFICATION(3),
    ;

    public final int x;

    MessageType(int value) {
        this.x = value;
    }

    @Override
    public final int getNumber() {
        // Example: DISPLAY_NOTIFICATION returns 3, UNKNOWN returns 0.
        return x;
    }
}
