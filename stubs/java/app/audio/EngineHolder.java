// Stand-in for an ads SDK engine holder.
package app.audio;

public final class EngineHolder {
    public final Object lock = new Object();
    public int state;
}
