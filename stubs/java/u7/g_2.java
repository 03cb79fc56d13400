// Stand-in for ML Kit's shared lock object.
package u7;

public class g_2 {
    public static final Object b = new Object();
}
