// Stand-in for the ads SDK shared empty set.
package app.audio;

import java.util.Collections;
import java.util.Set;

public final class EmptySet {
    public static final Set<Object> INSTANCE = Collections.emptySet();
}
