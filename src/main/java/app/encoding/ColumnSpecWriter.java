/*
 * Encoder for ColumnSpec values, exposed as one static INSTANCE. Its static initializer registers
 * two tagged fields, tags 1 and 2, each with IntegerEncoding.DEFAULT. Registration goes through
 * EncoderConfigUtil.addEncoderMapping, using a fresh HashMap per tag.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class ColumnSpecWriter implements ObjectEncoder {
   /**
    * No instance fields exist, so one instance serves every caller.
    */
   public static final ColumnSpecWriter INSTANCE = new ColumnSpecWriter();

   static {
      // The field and its map are each passed twice to addEncoderMapping.
      TaggedField field1 = new TaggedField(1, IntegerEncoding.DEFAULT);
      HashMap map1 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field1, map1, field1, map1);
      TaggedField field2 = new TaggedField(2, IntegerEncoding.DEFAULT);
      HashMap map2 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field2, map2, field2, map2);
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Value must be a ColumnSpec and target an ObjectEncoderContext, or the casts throw
      // ClassCastException.
      ColumnSpec spec = (ColumnSpec) value;
      ObjectEncoderContext output = (ObjectEncoderContext) target;
      throw null;
   }
}
