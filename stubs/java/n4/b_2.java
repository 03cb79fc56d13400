// Stand-in for the Google Mobile Ads SDK's NativeAd: no ad ever loads.
package n4;

import app.audio.kf;

public abstract class b_2 {
    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract kf e();

    public abstract String f();

    public interface c_2 {
        void a(b_2 ad);
    }
}
