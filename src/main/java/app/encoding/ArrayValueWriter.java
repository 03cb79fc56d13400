package app.encoding;

import encoders.EncoderOutput;
import encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class ArrayValueWriter implements ObjectEncoder {
   public static final ArrayValueWriter INSTANCE = new ArrayValueWriter();

   static {
      // Registers field numbers 1 to 4 in order, each with the default integer encoding. Each
      // context and its map are passed as both pairs of arguments.
      EncoderContext field1 = new EncoderContext(1, IntEncoding.DEFAULT);
      HashMap map1 = new HashMap<>();
      FieldDescriptors.register(field1, map1, field1, map1);
      EncoderContext field2 = new EncoderContext(2, IntEncoding.DEFAULT);
      HashMap map2 = new HashMap<>();
      FieldDescriptors.register(field2, map2, field2, map2);
      EncoderContext field3 = new EncoderContext(3, IntEncoding.DEFAULT);
      HashMap map3 = new HashMap<>();
      FieldDescriptors.register(field3, map3, field3, map3);
      EncoderContext field4 = new EncoderContext(4, IntEncoding.DEFAULT);
      HashMap map4 = new HashMap<>();
      FieldDescriptors.register(field4, map4, field4, map4);
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts are unchecked: any value other than an ArrayValue, or any target other than an
      // EncoderOutput, throws ClassCastException here.
      ArrayValue arrayValue = (ArrayValue) value;
      EncoderOutput output = (EncoderOutput) target;
      throw null;
   }
}
