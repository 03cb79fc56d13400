/*
 * Contract for something that can be stopped; stop is its only method.
 */
package segment.tasks;

public interface FrameProcessor {
    void stop();
}
