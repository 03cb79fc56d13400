package app.encoding;

import encoders.EncoderOutput;
import encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class TaggedFieldWriter implements ObjectEncoder {
   public static final TaggedFieldWriter INSTANCE = new TaggedFieldWriter();

   static {
      // Registers field numbers 1 to 7 in order, each with the default integer encoding. Each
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
      EncoderContext field5 = new EncoderContext(5, IntEncoding.DEFAULT);
      HashMap map5 = new HashMap<>();
      FieldDescriptors.register(field5, map5, field5, map5);
      EncoderContext field6 = new EncoderContext(6, IntEncoding.DEFAULT);
      HashMap map6 = new HashMap<>();
      FieldDescriptors.register(field6, map6, field6, map6);
      EncoderContext field7 = new EncoderContext(7, IntEncoding.DEFAULT);
      HashMap map7 = new HashMap<>();
      FieldDescriptors.register(field7, map7, field7, map7);
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts are unchecked: any value other than a TimestampValue, or any target other than
      // an EncoderOutput, throws ClassCastException here.
      TimestampValue timestampValue = (TimestampValue) value;
      EncoderOutput output = (EncoderOutput) target;
      throw null;
   }
}
