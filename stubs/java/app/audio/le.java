// Stand-in for the Google Mobile Ads SDK's app open ad size: no ad ever loads.
package app.audio;

public class le {
    public static le b() {
        return new le();
    }
}
