// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: no ad ever loads.
package a4;

public abstract class h_2 {
    public void a() {
    }

    public void b(com.google.android.gms.ads.a_2 error) {
    }

    public void c() {
    }
}
