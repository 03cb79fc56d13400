/*
 * A ShapeDrawable calls resize whenever its bounds change, and this factory answers with a
 * gradient sized to w by h. The fields are fixed at construction, so one factory always yields the
 * same kind of gradient. colors is kept by reference, not copied.
 */
package textsticker;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ShapeDrawable;

/**
 * Builds, for a swatch of the given size, the shader TextStickerView.onDraw builds for the same
 * type ("Linear", "Radial", "Sweep") and direction ("Horizontal", "Vertical").
 */
public class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    public final String type;
    public final String direction;
    public final int[] colors;
    public final Shader.TileMode mode;

    public GradientShaderFactory(String type, String direction, int[] colors, Shader.TileMode mode) {
        this.type = type;
        this.direction = direction;
        this.colors = colors;
        this.mode = mode;
    }

    @Override
    public Shader resize(int w, int h) {
        // An empty or negative swatch gets no shader.
        if (w <= 0 || h <= 0) {
            return null;
        }
        if ("Linear".equals(type) && "Horizontal".equals(direction)) {
            return new LinearGradient(0, 0, w, 0, colors, null, mode);
        } else if ("Linear".equals(type) && "Vertical".equals(direction)) {
            return new LinearGradient(0, 0, 0, h, colors, null, mode);
        } else if ("Radial".equals(type)) {
            // The radius is the full width, so for a 100 x 40 swatch the centre is (50, 20) and
            // the last colour is reached 100 px out, beyond the swatch edge.
            return new RadialGradient(w / 2f, h / 2f, w, colors, null, mode);
        } else if ("Sweep".equals(type)) {
            // mode is not passed, so the colours simply turn once around the centre.
            return new SweepGradient(w / 2f, h / 2f, colors, null);
        }
        // Any other pair, such as Linear with no direction, returns null and leaves the paint
        // without a shader.
        return null;
    }
}
