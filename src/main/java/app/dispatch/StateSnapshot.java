/*
 * Immutable holder of three int values and an Action, all assigned once in the constructor.
 */
package app.dispatch;

import functions.Action;

public final class StateSnapshot {
    public final int mode;
    public final int flags;
    public final int code;
    public final Action handler;

    public StateSnapshot(int mode, int flags, int code, Action handler) {
        this.mode = mode;
        this.flags = flags;
        this.code = code;
        this.handler = handler;
    }
}
