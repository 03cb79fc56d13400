/*
 * Encoder for NumberValue objects, used through the single static INSTANCE. Loading the class runs
 * a static block that creates tagged field descriptors for tags 1 to 3, each with
 * IntegerEncoding.DEFAULT. Each descriptor is registered through
 * EncoderConfigUtil.addEncoderMapping with its own new HashMap.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class NumberValueWriter implements ObjectEncoder {
   /**
    * The class declares no instance fields, so one shared instance is all callers need.
    */
   public static final NumberValueWriter INSTANCE = new NumberValueWriter();

   static {
      // Each tag gets a separate map, and the field and map are each passed twice in the call.
      TaggedField field1 = new TaggedField(1, IntegerEncoding.DEFAULT);
      HashMap map1 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field1, map1, field1, map1);
      TaggedField field2 = new TaggedField(2, IntegerEncoding.DEFAULT);
      HashMap map2 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field2, map2, field2, map2);
      TaggedField field3 = new TaggedField(3, IntegerEncoding.DEFAULT);
      HashMap map3 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field3, map3, field3, map3);
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts are unchecked: any value other than a NumberValue, or any target other than an
      // ObjectEncoderContext, throws ClassCastException here.
      NumberValue numberValue = (NumberValue) value;
      ObjectEncoderContext output = (ObjectEncoderContext) target;
      throw null;
   }
}
