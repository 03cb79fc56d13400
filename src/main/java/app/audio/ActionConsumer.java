package app.audio;

/**
 * type picks the PlayerStateListener callback that accept() makes: 0 for status, 1 for mode. Any
 * other value makes no call.
 */
public final class ActionConsumer implements ListenerAction {
    public final int type;
    public final PlayerState source;

    public ActionConsumer(PlayerState source, int i) {
        type = i;
        if (i != 1) {
            if (i != 2) {
                this.source = source;
                return;
            }
            this.source = source;
            return;
        }
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                {
                    // Values are read from source when accept runs, not when the action is built.
                    PlayerState source = this.source;
                    ((PlayerStateListener) obj).onStatusChanged(source.status);
                    return;
                }
            case 1:
                {
                    PlayerState source = this.source;
                    ((PlayerStateListener) obj).onModeChanged(source.mode);
                    return;
                }
            default:
                {
                    PlayerState source = this.source;
                    PlayerStateListener listener = (PlayerStateListener) obj;
                    StateDetails details = source.details;
                    return;
                }
        }
    }
}
