// Stand-in for an ads SDK mediation load callback.
package mediation;

public interface AdLoadCallback {
    void onAdFailed(com.google.android.gms.ads.a_2 error);
}
