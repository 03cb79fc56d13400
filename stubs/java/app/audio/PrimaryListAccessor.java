// Stand-in for protobuf-lite's ListFieldSchema (bundled in the ads SDK): list fields read at their object offsets.
package app.audio;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sun.misc.Unsafe;

public class PrimaryListAccessor extends ListFieldAccessor {
    private static final Unsafe UNSAFE = unsafe();

    private static Unsafe unsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <L> List<L> getList(Object message, long offset) {
        List<L> list = (List<L>) UNSAFE.getObject(message, offset);
        // A list made unmodifiable by clearField comes back as is; protobuf's ListFieldSchema
        // would put a mutable copy in its place.
        if (list == null) {
            list = new ArrayList<>();
            UNSAFE.putObject(message, offset, list);
        }
        return list;
    }

    /** Freezes the field: its list becomes unmodifiable. */
    @Override
    public void clearField(Object message, long offset) {
        List<?> list = (List<?>) UNSAFE.getObject(message, offset);
        if (list != null) {
            UNSAFE.putObject(message, offset, Collections.unmodifiableList(list));
        }
    }

    @Override
    public <L> void mergeList(Object target, Object source, long offset) {
        List<L> other = (List<L>) UNSAFE.getObject(source, offset);
        if (other != null) {
            getList(target, offset).addAll(other);
        }
    }
}
