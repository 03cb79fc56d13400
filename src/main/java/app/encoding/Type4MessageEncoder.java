/*
 * Shared singleton encoder whose class setup calls EncoderConfigUtil.addEncoderMapping once for
 * each of TaggedField numbers 1, 2 and 3, all with default integer encoding. encode casts its
 * arguments to Type4Message and ObjectEncoderContext first, so a wrong argument type raises
 * ClassCastException. A correct one reaches a throw of null, which Java turns into a
 * NullPointerException.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class Type4MessageEncoder implements ObjectEncoder {
  public static final Type4MessageEncoder INSTANCE = new Type4MessageEncoder();

  static {
    // Builds the tag properties for fields 1 to 3; the results are not kept.
    TaggedField tag1 = new TaggedField(1, IntegerEncoding.DEFAULT);
    HashMap properties1 = new HashMap<>();
    // Passing the same map as both target and source means the copy made inside addEncoderMapping
    // already holds this one tag.
    EncoderConfigUtil.addEncoderMapping(tag1, properties1, tag1, properties1);
    TaggedField tag2 = new TaggedField(2, IntegerEncoding.DEFAULT);
    HashMap properties2 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag2, properties2, tag2, properties2);
    TaggedField tag3 = new TaggedField(3, IntegerEncoding.DEFAULT);
    HashMap properties3 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag3, properties3, tag3, properties3);
  }

  @Override
  public final void encode(Object type4MessageObject, Object encoderContextObject) throws IOException {
    Type4Message type4Message = (Type4Message) type4MessageObject;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) encoderContextObject;
    // Encoding is not supported; this always throws.
    throw null;
  }
}
