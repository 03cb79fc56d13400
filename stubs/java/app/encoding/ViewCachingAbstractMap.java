// Stand-in for Guava's Maps.ViewCachingAbstractMap (package-private in the jar).
package app.encoding;

import java.util.AbstractMap;
import java.util.Set;

public abstract class ViewCachingAbstractMap extends AbstractMap {
    private transient Set entrySet;

    public abstract Set createEntrySet();

    @Override
    public Set entrySet() {
        if (entrySet == null) {
            entrySet = createEntrySet();
        }
        return entrySet;
    }
}
