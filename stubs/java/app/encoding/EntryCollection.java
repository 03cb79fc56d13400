// Stand-in for Guava's Maps.EntrySet base (package-private in the jar).
package app.encoding;

import com.google.common.collect.Iterators;

import java.util.AbstractSet;

public abstract class EntryCollection extends AbstractSet {
    @Override
    public int size() {
        // Counts by iterating, unlike Guava, which returns map().size().
        return Iterators.size(iterator());
    }
}
