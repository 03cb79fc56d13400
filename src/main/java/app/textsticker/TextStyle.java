/*
 * A plain mutable holder. It starts as black text at a tenth of the width with REPEAT tiling for
 * textures, and has no gradient or texture until those fields are set.
 */
package app.textsticker;

import android.graphics.Color;
import android.graphics.Shader;

/**
 * Style of a text sticker as TextStickerView.onDraw reads it. textSize is a fraction of the canvas
 * width.
 */
public class TextStyle {
    public float textSize = 0.1f;
    public int color = Color.BLACK;
    public String[] gradientColors;
    public String gradientType;
    public String gradientDirection;
    public String texturePath;
    public Shader.TileMode textureTileMode = Shader.TileMode.REPEAT;
}
