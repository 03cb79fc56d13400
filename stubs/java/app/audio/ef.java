// Stand-in for the Google Mobile Ads SDK's ad request builder: no ad ever loads.
package app.audio;

import java.util.HashSet;
import java.util.Set;

public class ef {
    public final Set<String> d = new HashSet<>();
}
