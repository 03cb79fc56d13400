/*
 * Declares abstract get, clear and merge operations on a list field found at an offset in a
 * message object, and creates two shared implementations, primary and fallback, when the class
 * loads.
 */
package app.audio;

import java.util.List;

public abstract class ListFieldAccessor {
    public static final ListFieldAccessor primary = new PrimaryListAccessor();
    public static final ListFieldAccessor fallback = new FallbackListAccessor();

    public abstract <L> List<L> getList(Object message, long offset);

    public abstract void clearField(Object message, long offset);

    public abstract <L> void mergeList(Object target, Object source, long offset);
}
