// Stand-in for the Google Mobile Ads SDK's VideoOptions: no ad ever loads.
package a4;

public class n_2 {
    public final boolean a;

    public n_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public boolean a;
    }
}
