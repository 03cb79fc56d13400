// Stand-in for an ads SDK player state holder.
package app.audio;

public final class PlayerState {
    public int status;
    public int mode;
    public StateDetails details;
}
