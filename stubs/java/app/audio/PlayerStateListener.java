// Stand-in for an ads SDK player state listener.
package app.audio;

public interface PlayerStateListener {
    void onStatusChanged(int status);

    void onModeChanged(int mode);
}
