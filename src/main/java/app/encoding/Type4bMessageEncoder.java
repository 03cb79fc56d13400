/*
 * Shared singleton encoder whose class setup calls EncoderConfigUtil.addEncoderMapping for
 * TaggedField numbers 1 and 2, both with default integer encoding. encode casts its arguments to
 * Type4bMessage and ObjectEncoderContext before anything else, so a wrong argument type raises
 * ClassCastException. A correct one reaches a throw of null, which Java turns into a
 * NullPointerException.
 */
package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

public final class Type4bMessageEncoder implements ObjectEncoder {
  public static final Type4bMessageEncoder INSTANCE = new Type4bMessageEncoder();

  static {
    // Builds the tag properties for fields 1 and 2; the results are not kept.
    TaggedField tag1 = new TaggedField(1, IntegerEncoding.DEFAULT);
    HashMap properties1 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag1, properties1, tag1, properties1);
    TaggedField tag2 = new TaggedField(2, IntegerEncoding.DEFAULT);
    HashMap properties2 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag2, properties2, tag2, properties2);
  }

  @Override
  public final void encode(Object type4bMessageObject, Object encoderContextObject) throws IOException {
    Type4bMessage type4bMessage = (Type4bMessage) type4bMessageObject;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) encoderContextObject;
    // Encoding is not supported; this always throws.
    throw null;
  }
}
