/*
 * ListenerEvent that reports one of two PlayerCore state values to each listener it is invoked
 * with. The kind chosen at construction decides which state is reported.
 */
package app.receiver;

public final class StateInvoker
implements listeners.ListenerEvent {
    public final int kind;
    public final PlayerCore source;

    public StateInvoker(PlayerCore source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void invoke(Object object) {
        // Kind 2 reports primaryState; every other kind reports secondaryState. The field is read
        // at call time, so each listener gets the value current when it is invoked.
        switch (this.kind) {
            case 2: {
                player.PlayerListener playerListener = (player.PlayerListener)object;
                playerListener.onPrimaryStateChanged(this.source.primaryState);
                break;
            }
            default: {
                player.PlayerListener playerListener = (player.PlayerListener)object;
                playerListener.onSecondaryStateChanged(this.source.secondaryState);
            }
        }
    }
}
