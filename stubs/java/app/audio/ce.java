// Stand-in for the Google Mobile Ads SDK's AdListener wrapper: no ad ever loads.
package app.audio;

public class ce {
    public final a4.a_2 listener;

    public ce(a4.a_2 listener) {
        this.listener = listener;
    }
}
