/*
 * Exposes the int constant INITIAL, fixed at 0, and a Closeable whose close method is empty.
 */
package app.encoding;

import java.io.Closeable;
import java.util.HashMap;

public final class Constants implements Closeable {
   public static final int INITIAL;
   static {
      INITIAL = 0;
      new HashMap<>();
   }

   @Override
   public final void close() {
   }
}
