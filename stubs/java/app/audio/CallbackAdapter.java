// Stand-in for an ads SDK pending-result callback adapter.
package app.audio;

/** Passes a future's failure on to the callback. */
public final class CallbackAdapter implements ResultCallback {
    public final PendingResult result;
    public final ResultCallback callback;

    public CallbackAdapter(PendingResult result, ResultCallback callback) {
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable th) {
        callback.onFailure(th);
    }
}
