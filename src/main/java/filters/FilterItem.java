/*
 * Pairs a display name with a Filter instance; both are fixed at construction.
 */
package filters;

import basic.Filter;

public class FilterItem {
    public final String name;
    public final Filter filter;

    public FilterItem(String name, Filter filter) {
        this.name = name;
        this.filter = filter;
    }
}
