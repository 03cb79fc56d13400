// Stand-in for the Google Mobile Ads SDK's client factory registry: no ad ever loads.
package app.audio;

public class we {
    public static final we f = new we();
    public final ve b = new ve();
}
