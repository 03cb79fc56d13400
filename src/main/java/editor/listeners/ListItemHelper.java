/*
 * Wraps a name and a filter in a FilterItem and appends it to list.
 */
package editor.listeners;

import java.util.List;

import basic.Filter;
import filters.FilterItem;

public class ListItemHelper {

    public static void addEntry(String name, Filter filter, List<FilterItem> list) {
        list.add(new FilterItem(name, filter));
    }
}
