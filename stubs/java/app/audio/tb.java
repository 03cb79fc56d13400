// Stand-in for the Google Mobile Ads SDK's app open ad load callback wrapper: no ad ever loads.
package app.audio;

public class tb {
    public final c4.a_2.a_3 callback;
    public final String adUnitId;

    public tb(c4.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
