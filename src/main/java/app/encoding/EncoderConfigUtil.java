package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

/**
 * Puts a tag into a property map and builds an unmodifiable copy of a map; the copy is not returned.
 */
public final class EncoderConfigUtil {

  /**
   * annotation must be non-null. tag replaces any earlier TaggedField entry in parentAnnotations.
   * When both maps are the same, the copy includes the new tag.
   */
  public static void addEncoderMapping(TaggedField annotation,
      HashMap<Class<? extends Annotation>, Annotation> parentAnnotations,
      TaggedField tag,
      HashMap<Class<? extends Annotation>, Annotation> annotationSet) {
    Objects.requireNonNull(annotation);
    parentAnnotations.put(TaggedField.class, tag);
    Collections.unmodifiableMap(new HashMap<>(annotationSet));
  }

}
