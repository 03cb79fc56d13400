// Stand-in for an ads SDK rendering engine.
package app.audio;

public interface Engine {
    void release();
}
