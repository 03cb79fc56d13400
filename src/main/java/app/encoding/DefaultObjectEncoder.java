/*
 * Last-resort object encoder shared as one INSTANCE. Any value handed to encode makes it throw an
 * EncodingException carrying the value's canonical class name, so nothing is ever written for that
 * value.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class DefaultObjectEncoder implements ObjectEncoder {

  public static final DefaultObjectEncoder INSTANCE = new DefaultObjectEncoder();

  @Override
  public final void encode(Object value, Object target) {
    ObjectEncoderContext context = (ObjectEncoderContext) target;
    int flags = ProtoEncoderBuilder.DEFAULT_FLAGS;
    throw new EncodingException("Couldn't find encoder for type "
        + value.getClass().getCanonicalName());
  }

}
