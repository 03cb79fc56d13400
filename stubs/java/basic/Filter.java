package basic;

import android.graphics.Bitmap;

/** Stand-in for the LUT filter library's Filter (easyLUT-like): returns a filtered copy of a bitmap. */
public interface Filter {
    Bitmap apply(Bitmap src);
}
