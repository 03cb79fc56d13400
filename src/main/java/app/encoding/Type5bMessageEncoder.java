package app.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.HashMap;

/**
 * Object encoder for Type5bMessage, shared through INSTANCE.
 */
public final class Type5bMessageEncoder implements ObjectEncoder {
  public static final Type5bMessageEncoder INSTANCE = new Type5bMessageEncoder();

  static {
    // Builds the tag properties for field 1; the result is not kept.
    TaggedField tag1 = new TaggedField(1, IntegerEncoding.DEFAULT);
    HashMap properties1 = new HashMap<>();
    EncoderConfigUtil.addEncoderMapping(tag1, properties1, tag1, properties1);
  }

  @Override
  public final void encode(Object type5bMessageObject, Object encoderContextObject) throws IOException {
    // A wrong argument type fails in the cast first.
    Type5bMessage type5bMessage = (Type5bMessage) type5bMessageObject;
    ObjectEncoderContext encoderContext = (ObjectEncoderContext) encoderContextObject;
    // Encoding is not supported; this always throws.
    throw null;
  }
}
