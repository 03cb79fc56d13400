package app.encoding;

import common.Equality;
import java.util.Arrays;
import tuples.ValuePair;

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
            // Only type and ordinal can differ. The null comparisons always hold.
            return Equality.equal(type, other.type) && Equality.equal(ordinal, other.ordinal) && Equality.equal(null, null) && Equality.equal(null, null);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same two fields that equals compares, so equal keys get equal hash codes.
      return Arrays.hashCode(new Object[]{type, ordinal, null, null});
   }

   public CacheKey(ValuePair pair) {
      // The first element of the pair must be a SourceType and the second an Integer, or the casts
      // throw ClassCastException.
      type = (SourceType)pair.first;
      ordinal = (Integer)pair.second;
   }
}
