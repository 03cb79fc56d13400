/*
 * Writes a bitmap to a given file as PNG and returns the file's path, or null when opening or
 * writing the file fails; every error is only logged under one tag.
 */
package segment.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
    public final Context context;

    public BitmapSaver(Context context) {
        this.context = context;
    }

    public String saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        String filePath = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); //quality 0 - 100
            out.flush();
            // The path is set only after compress and flush finish, so any failure before this
            // point returns null.
            filePath = file.toString();
        } catch (FileNotFoundException e) {
            Log.e("ImageUtils", e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("ImageUtils", e.getMessage());
            return null;
        } finally {
            // The stream is closed on both success and failure; an error while closing is only
            // logged, so a path already set is still returned.
            try {
                if (out != null) {
                    out.close();
                }

            } catch (IOException e) {
                Log.e("ImageUtils", e.getMessage());
            }

        }

        return filePath;
    }
}
