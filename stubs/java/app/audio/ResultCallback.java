// Stand-in for an ads SDK future callback.
package app.audio;

public interface ResultCallback {
    void onFailure(Throwable th);
}
