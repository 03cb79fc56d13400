// Stand-in for an ads SDK pending-result callback adapter.
package app.audio;

public final class CallbackAdapter {
    public final PendingResult result;
    public final ResultCallback callback;

    public CallbackAdapter(PendingResult result, ResultCallback callback) {
        this.result = result;
        this.callback = callback;
    }
}
