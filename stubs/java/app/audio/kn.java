// Stand-in for the Google Mobile Ads SDK's native ad listener wrapper: no ad ever loads.
package app.audio;

public class kn {
    public final n4.b_2.c_2 listener;

    public kn(n4.b_2.c_2 listener) {
        this.listener = listener;
    }
}
