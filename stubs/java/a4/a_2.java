// Stand-in for the Google Mobile Ads SDK's AdListener: no ad ever loads.
package a4;

public abstract class a_2 {
    public void e() {
    }
}
