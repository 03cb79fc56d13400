package lut;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import basic.Filter;
import color.ColorConversion;
import color.ColorLut;

/**
 * Stand-in for the LUT filter library's FilterFactory (easyLUT-like). A LUT image of W x H pixels holds S^3
 * entries (S^3 = W * H): a HALD image in row-major order, else square tiles of side S in rows (8x8 tiles of 64 in
 * 512x512, or one row of 16 in 256x16). Within the layout, axis 0 is x in a tile, axis 1 is y, axis 2 picks the tile.
 */
public class FilterFactory {
    public static class Builder extends BaseFilterFactory.BaseBuilder<Builder> {
        public Resources resources;
        public int drawableId;
        public ColorLut.LutType lutType;

        public Filter build() {
            return new LutFilter(resources, drawableId, lutType, conversion);
        }
    }

    public static class LutFilter implements Filter {
        public final Resources resources;
        public final int drawableId;
        public final ColorLut.LutType lutType;
        public final ColorConversion.Type conversion;
        public int side;
        public int[] table;

        public LutFilter(Resources resources, int drawableId, ColorLut.LutType lutType, ColorConversion.Type conversion) {
            this.resources = resources;
            this.drawableId = drawableId;
            this.lutType = lutType;
            this.conversion = conversion;
        }

        /** Reads the LUT image into table, indexed r + g * S + b * S^2. */
        public synchronized void load() {
            if (table != null) return;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap lut = BitmapFactory.decodeResource(resources, drawableId, options);
            int w = lut.getWidth(), h = lut.getHeight();
            int[] px = new int[w * h];
            lut.getPixels(px, 0, w, 0, 0, w, h);
            int s = (int) Math.round(Math.cbrt((double) w * h));
            int[] axes = {0, 1, 2};
            if (conversion == ColorConversion.Type.GUESS_AXES) {
                axes[0] = grows(px[0], px[s - 1], -1);
                axes[1] = grows(px[0], px[(s - 1) * w], axes[0]);
                axes[2] = 3 - axes[0] - axes[1];
            }
            int[] t = new int[s * s * s];
            int[] c = new int[3];
            for (int i = 0; i < t.length; i++) {
                c[0] = i % s;
                c[1] = i / s % s;
                c[2] = i / (s * s);
                int x = c[axes[0]], y = c[axes[1]], z = c[axes[2]];
                if (lutType == ColorLut.LutType.HALD) {
                    t[i] = px[x + y * s + z * s * s];
                } else {
                    t[i] = px[(z / (w / s) * s + y) * w + z % (w / s) * s + x];
                }
            }
            side = s;
            table = t;
        }

        /** The channel (0 red, 1 green, 2 blue; not skip) that grows most from a to b. */
        public static int grows(int a, int b, int skip) {
            int best = -1, most = Integer.MIN_VALUE;
            for (int ch = 0; ch < 3; ch++) {
                int shift = 16 - 8 * ch, d = (b >> shift & 255) - (a >> shift & 255);
                if (ch != skip && d > most) {
                    best = ch;
                    most = d;
                }
            }
            return best;
        }

        @Override
        public Bitmap apply(Bitmap src) {
            load();
            int w = src.getWidth(), h = src.getHeight(), s = side;
            int[] px = new int[w * h];
            src.getPixels(px, 0, w, 0, 0, w, h);
            for (int i = 0; i < px.length; i++) {
                int p = px[i];
                int r = ((p >> 16 & 255) * (s - 1) + 127) / 255;
                int g = ((p >> 8 & 255) * (s - 1) + 127) / 255;
                int b = ((p & 255) * (s - 1) + 127) / 255;
                px[i] = (p & 0xFF000000) | (table[r + g * s + b * s * s] & 0xFFFFFF);
            }
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            out.setPixels(px, 0, w, 0, 0, w, h);
            return out;
        }
    }
}
