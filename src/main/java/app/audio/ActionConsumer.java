/*
 * Delivers one player-state change to a PlayerStateListener, picked by the type number given at
 * construction: type 0 passes the source's status to onStatusChanged and type 1 passes its mode to
 * onModeChanged.
 */
package app.audio;

public final class ActionConsumer implements ListenerAction {
    public final int type;
    public final PlayerState source;

    public ActionConsumer(PlayerState source, int type) {
        this.type = type;
        if (type != 1) {
            if (type != 2) {
                this.source = source;
                return;
            }
            this.source = source;
            return;
        }
        this.source = source;
    }

    @Override
    public final void accept(Object target) {
        // The target is cast to PlayerStateListener in every branch, so any other object throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                {
                    ((PlayerStateListener) target).onStatusChanged(this.source.status);
                    return;
                }
            case 1:
                {
                    ((PlayerStateListener) target).onModeChanged(this.source.mode);
                    return;
                }
            default:
                {
                    PlayerState source = this.source;
                    PlayerStateListener listener = (PlayerStateListener) target;
                    StateDetails details = source.details;
                    return;
                }
        }
    }
}
