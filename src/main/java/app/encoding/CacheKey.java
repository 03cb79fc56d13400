/*
 * Value key built from an android.util.Pair: a SourceType taken from the pair's first element and
 * an Integer ordinal from its second. Equality and hashing depend only on those two fields, and
 * either field may be null.
 */
package app.encoding;

import android.util.Pair;
import java.util.Arrays;
import java.util.Objects;

public final class CacheKey {
   public final SourceType type;
   public final Integer ordinal;

   @Override
   public final boolean equals(Object object) {
      if (object == this) {
         return true;
      } else {
         if (!(object instanceof CacheKey)) {
            return false;
         } else {
            CacheKey other = (CacheKey)object;
            return Objects.equals(type, other.type) && Objects.equals(ordinal, other.ordinal) && Objects.equals(null, null) && Objects.equals(null, null);
         }
      }
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{type, ordinal, null, null});
   }

   /**
    * Throws ClassCastException if the pair holds other types, and NullPointerException if the pair
    * itself is null.
    */
   public CacheKey(Pair pair) {
      type = (SourceType)pair.first;
      ordinal = (Integer)pair.second;
   }
}
