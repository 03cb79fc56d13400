package app.encoding;

import encoders.EncoderOutput;
import encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class ChunkBlockWriter implements ObjectEncoder {
   public static final ChunkBlockWriter INSTANCE = new ChunkBlockWriter();

   static {
      // Registers descriptors for field numbers 1 to 3, each with the default integer encoding.
      // The same context and map are passed as both pairs of arguments.
      EncoderContext field1 = new EncoderContext(1, IntEncoding.DEFAULT);
      HashMap map1 = new HashMap<>();
      FieldDescriptors.register(field1, map1, field1, map1);
      EncoderContext field2 = new EncoderContext(2, IntEncoding.DEFAULT);
      HashMap map2 = new HashMap<>();
      FieldDescriptors.register(field2, map2, field2, map2);
      EncoderContext field3 = new EncoderContext(3, IntEncoding.DEFAULT);
      HashMap map3 = new HashMap<>();
      FieldDescriptors.register(field3, map3, field3, map3);
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts are unchecked: any value other than a HeaderBlock, or any target other than an
      // EncoderOutput, throws ClassCastException here.
      HeaderBlock block = (HeaderBlock) value;
      EncoderOutput output = (EncoderOutput) target;
      throw null;
   }
}
