// Stand-in for the Google Mobile Ads SDK's ad request: no ad ever loads.
package app.audio;

public class ff {
    public final ef builder;

    public ff(ef builder) {
        this.builder = builder;
    }
}
