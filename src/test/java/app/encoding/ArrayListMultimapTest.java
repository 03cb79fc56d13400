/*
 * Exercises ArrayListMultimap's live per-key list views and its totalSize count, the MultimapAsMap
 * and CompactHashMap entry views, and ImmutableList sub-lists with IndexedListIterator. The
 * fixture holds a → [1, 2] and b → [3], three values. Most assertions inspect multimap.map and
 * totalSize directly to prove that a change made through a view reached the backing storage.
 */
package app.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.Test;

public class ArrayListMultimapTest {
    static ArrayListMultimap<String, Integer> multimap() {
        ArrayListMultimap<String, Integer> multimap = new ArrayListMultimap<>();
        assertTrue(multimap.put("a", 1));
        multimap.put("a", 2);
        multimap.put("b", 3);
        return multimap;
    }

    @Test
    public void putAndLiveListViewsKeepCountsInStep() {
        ArrayListMultimap<String, Integer> multimap = multimap();
        List<Integer> a = multimap.get("a");
        assertEquals(Arrays.asList(1, 2), a);
        assertEquals(3, multimap.totalSize);
        a.add(4);
        assertEquals(Arrays.asList(1, 2, 4), multimap.map.get("a"));
        // A view of an absent key does not create the key; the first add does, here putting 5
        // under c and raising the count to 5.
        List<Integer> c = multimap.get("c");
        assertFalse(multimap.map.containsKey("c"));
        c.add(0, 5);
        assertEquals(Collections.singletonList(5), multimap.map.get("c"));
        assertEquals(5, multimap.totalSize);
        assertEquals(3, (int) multimap.get("b").remove(0));
        // Removing a key's last value drops the key from the map.
        assertFalse(multimap.map.containsKey("b"));
        ListIterator<Integer> it = a.listIterator();
        it.next();
        it.remove();
        it.add(9);
        it.next();
        it.set(8);
        // Trace: next reads 1; remove leaves [2, 4]; add inserts 9 before the cursor, giving [9,
        // 2, 4]; next reads 2 and set makes it 8. One removal and one addition keep totalSize at
        // 4.
        assertEquals(Arrays.asList(9, 8, 4), multimap.map.get("a"));
        assertEquals(4, multimap.totalSize);
    }

    @Test
    public void subListsAddAllAndReplacedCollections() {
        ArrayListMultimap<String, Integer> multimap = multimap();
        // Adding nothing returns false and creates no key.
        assertFalse(multimap.get("d").addAll(0, Collections.emptyList()));
        assertTrue(multimap.get("d").addAll(0, Arrays.asList(6, 7)));
        assertEquals(Arrays.asList(6, 7), multimap.map.get("d"));
        List<Integer> a = multimap.get("a");
        // An add through a sub-list inserts at its end, index 1 of the whole list.
        a.subList(0, 1).add(5);
        assertEquals(Arrays.asList(1, 5, 2), multimap.map.get("a"));
        assertEquals(6, multimap.totalSize);
        Iterator<Integer> stale = a.iterator();
        // Clearing every value through a sub-list removes key a and takes the count from 6 to 3.
        a.subList(0, 3).clear();
        assertFalse(multimap.map.containsKey("a"));
        assertEquals(3, multimap.totalSize);
        multimap.put("a", 9);
        // The old view a shows the new value, but an iterator taken before the clear fails on its
        // next use.
        assertEquals(Collections.singletonList(9), a);
        try {
            stale.hasNext();
            fail();
        } catch (ConcurrentModificationException expected) {
        }
    }

    @Test
    public void asMapViewsRemoveWholeKeys() {
        ArrayListMultimap<String, Integer> multimap = multimap();
        MultimapAsMap asMap = new MultimapAsMap(multimap, multimap.map);
        assertEquals(Arrays.asList(1, 2), asMap.get("a"));
        // An absent key gives null here, unlike multimap.get, which returns an empty view.
        assertNull(asMap.get("z"));
        assertEquals(Collections.singletonList(3), asMap.remove("b"));
        assertEquals(2, multimap.totalSize);
        multimap.put("c", 4);
        assertEquals(2, asMap.entrySet().size());
        // The entry is removed only when both the key and the whole value list match.
        assertTrue(asMap.entrySet().remove(new ImmutableEntry<>("c", Collections.singletonList(4))));
        Iterator<Map.Entry> it = asMap.entrySet().iterator();
        assertEquals("a", it.next().getKey());
        it.remove();
        assertEquals(0, multimap.totalSize);
        assertTrue(multimap.map.isEmpty());
        try {
            // A second remove without a next in between is refused.
            it.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
        multimap.put("e", 1);
        asMap.clear();
        assertEquals(0, multimap.totalSize);
        assertTrue(multimap.map.isEmpty());
    }

    @Test
    public void compactHashMapEntrySetGoesThroughItsDelegate() {
        CompactHashMap<String, Integer> map = new CompactHashMap<>();
        map.put("x", 1);
        map.put("y", 2);
        Set<Map.Entry> entries = map.entrySet();
        assertTrue(entries.contains(new ImmutableEntry<>("x", 1)));
        // The right key with the wrong value removes nothing.
        assertFalse(entries.remove(new ImmutableEntry<>("x", 2)));
        assertTrue(entries.remove(new ImmutableEntry<>("x", 1)));
        assertNull(map.get("x"));
        assertEquals(1, entries.size());
        Iterator<Map.Entry> it = entries.iterator();
        assertEquals("y", it.next().getKey());
        it.remove();
        assertTrue(map.isEmpty());
    }

    @Test
    public void immutableSubListAndIteratorBounds() {
        ImmutableList list = new ImmutableList() {
            final Object[] items = {"a", "b", "c", "d", "e"};

            @Override
            public Object get(int index) {
                return items[index];
            }

            @Override
            public int size() {
                return items.length;
            }

            @Override
            public Object[] internalArray() {
                return items;
            }

            @Override
            public int startIndex() {
                return 0;
            }

            @Override
            public int endIndex() {
                return items.length;
            }
        };
        ImmutableList sub = list.subList(1, 4);
        assertEquals(Arrays.asList("b", "c", "d"), sub);
        assertEquals(Arrays.asList("c", "d"), sub.subList(1, 3));
        // These are positions in the shared array, 1 and 4, not 0 and 3.
        assertEquals(1, sub.startIndex());
        assertEquals(4, sub.endIndex());
        // Each call reaches past size 3: index 3, end 4, or cursor 4.
        for (Runnable bad : new Runnable[] {() -> sub.get(3), () -> sub.subList(2, 4), () -> new IndexedListIterator(sub, 4)}) {
            try {
                bad.run();
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
        }
        IndexedListIterator it = new IndexedListIterator(sub, 3);
        assertFalse(it.hasNext());
        // From cursor 3, previous returns "d" and steps back, so next returns "d" again and then
        // runs out.
        assertEquals("d", it.previous());
        assertEquals(2, it.nextIndex());
        assertEquals("d", it.next());
        try {
            it.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
