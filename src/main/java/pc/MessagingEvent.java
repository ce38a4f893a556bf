/*
 * Each constant stores its number in x at construction, and getNumber, which cc.c_2 requires,
 * returns it; x is also public for direct reads.
 */
package pc;

/**
 * Event kinds, each with a fixed number that getNumber returns; 0 means unspecified.
 */
public enum MessagingEvent implements cc.c_2 {
    /**
     * Messaging event not specified
     */
    UNKNOWN_EVENT(0),
    /**
     * Message delivered
     */
    MESSAGE_DELIVERED(1),
    /**
     * User opened the message
     */
    MESSAGE_OPEN(2),
    ;

    public final int x;

    MessagingEvent(int value) {
        this.x = value;
    }

    @Override
    public final int getNumber() {
        return x;
    }
}
