// Stand-in for an ads SDK pending database or engine operation.
package app.audio;

public interface PendingOperation {
    Object executeOnDatabase(Object database);

    void markEngineDestroyable();
}
