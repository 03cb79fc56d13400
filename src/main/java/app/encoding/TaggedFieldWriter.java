/*
 * Encoder whose encode method accepts TimestampValue objects, used through the single static
 * INSTANCE. When the class loads, the static initializer builds seven tagged field descriptors,
 * tags 1 through 7 in order, each with IntegerEncoding.DEFAULT. Each descriptor is registered
 * through EncoderConfigUtil.addEncoderMapping with a separate new HashMap. The encode entry point
 * takes untyped arguments and narrows them to a TimestampValue and an ObjectEncoderContext.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;
import java.util.HashMap;

public final class TaggedFieldWriter implements ObjectEncoder {
   /**
    * No instance fields exist, so one shared instance suffices.
    */
   public static final TaggedFieldWriter INSTANCE = new TaggedFieldWriter();

   static {
      // Tags run consecutively from 1 to 7, and each gets a fresh map that is passed twice along
      // with the field.
      TaggedField field1 = new TaggedField(1, IntegerEncoding.DEFAULT);
      HashMap map1 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field1, map1, field1, map1);
      TaggedField field2 = new TaggedField(2, IntegerEncoding.DEFAULT);
      HashMap map2 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field2, map2, field2, map2);
      TaggedField field3 = new TaggedField(3, IntegerEncoding.DEFAULT);
      HashMap map3 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field3, map3, field3, map3);
      TaggedField field4 = new TaggedField(4, IntegerEncoding.DEFAULT);
      HashMap map4 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field4, map4, field4, map4);
      TaggedField field5 = new TaggedField(5, IntegerEncoding.DEFAULT);
      HashMap map5 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field5, map5, field5, map5);
      TaggedField field6 = new TaggedField(6, IntegerEncoding.DEFAULT);
      HashMap map6 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field6, map6, field6, map6);
      TaggedField field7 = new TaggedField(7, IntegerEncoding.DEFAULT);
      HashMap map7 = new HashMap<>();
      EncoderConfigUtil.addEncoderMapping(field7, map7, field7, map7);
   }

   /**
    * Both parameters are typed as Object, so argument types are checked only when encode runs.
    */
   @Override
   public final void encode(Object value, Object target) throws IOException {
      // Both casts are unchecked: any value other than a TimestampValue, or any target other than
      // an ObjectEncoderContext, throws ClassCastException here.
      TimestampValue timestampValue = (TimestampValue) value;
      ObjectEncoderContext output = (ObjectEncoderContext) target;
      throw null;
   }
}
