package app.encoding;

import encoders.EncoderOutput;
import encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class HeaderBlockWriter implements ObjectEncoder {
   public static final HeaderBlockWriter INSTANCE = new HeaderBlockWriter();

   static {
      // Registers field numbers 1 and 2 with the default integer encoding. Each context and map is
      // passed twice.
      EncoderContext field1 = new EncoderContext(1, IntEncoding.DEFAULT);
      HashMap map1 = new HashMap<>();
      FieldDescriptors.register(field1, map1, field1, map1);
      EncoderContext field2 = new EncoderContext(2, IntEncoding.DEFAULT);
      HashMap map2 = new HashMap<>();
      FieldDescriptors.register(field2, map2, field2, map2);
   }

   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Value must be a TrailerBlock and target an EncoderOutput, or the casts throw
      // ClassCastException.
      TrailerBlock block = (TrailerBlock) value;
      EncoderOutput output = (EncoderOutput) target;
      throw null;
   }
}
