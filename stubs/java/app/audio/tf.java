// Stand-in for the Google Mobile Ads SDK's video options wrapper: no ad ever loads.
package app.audio;

public class tf {
    public final a4.n_2 options;

    public tf(a4.n_2 options) {
        this.options = options;
    }
}
