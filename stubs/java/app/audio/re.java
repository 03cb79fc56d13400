// Stand-in for the Google Mobile Ads SDK's app open ad orientation: no ad ever loads.
package app.audio;

public class re {
    public final int orientation;

    public re(int orientation) {
        this.orientation = orientation;
    }
}
