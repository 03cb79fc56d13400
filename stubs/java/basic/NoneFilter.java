package basic;

import android.graphics.Bitmap;

/** Stand-in for the LUT filter library's FilterNone (easyLUT-like): leaves the bitmap as it is. */
public class NoneFilter implements Filter {
    public NoneFilter(int id) {
    }

    @Override
    public Bitmap apply(Bitmap src) {
        return src;
    }
}
