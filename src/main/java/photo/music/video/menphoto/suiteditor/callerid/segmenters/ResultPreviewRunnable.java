/*
 * Runs on the main thread after segmentation to turn what the screen shows into the cut-out
 * result. It renders the root view into a bitmap over a black fill and makes pure black pixels
 * transparent. It then saves the result as a PNG in app files, shows it in the preview and hides
 * the overlay. If any step throws, it falls back to decoding the image path from the
 * CROPPED_IMAGE_PATH intent extra. The progress dialog is dismissed either way.
 */
package photo.music.video.menphoto.suiteditor.callerid.segmenters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;

import photo.music.video.menphoto.suiteditor.callerid.R;

public class ResultPreviewRunnable implements Runnable {
    public final BackgroundRemoveActivity.ImageLoadTask task;

    public ResultPreviewRunnable(BackgroundRemoveActivity.ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            View rootView = task.outer.findViewById(R.id.root);
            rootView.setBackgroundColor(Color.TRANSPARENT);
            // Throws when the root view has zero width or height, which sends control to the
            // fallback below.
            Bitmap snapshot = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
            // The black fill means anything the views leave undrawn ends up black and is cleared
            // by the loop below.
            snapshot.eraseColor(Color.BLACK);
            Canvas canvas = new Canvas(snapshot);
            Drawable background = rootView.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(Color.TRANSPARENT);
            }
            rootView.draw(canvas);
            int width = snapshot.getWidth();
            int height = snapshot.getHeight();
            // A mutable copy is needed because setPixels cannot write to an immutable bitmap;
            // pixels are read from the snapshot and written into the copy.
            Bitmap bitmap = snapshot.copy(Bitmap.Config.ARGB_8888, true);
            bitmap.setHasAlpha(true);
            int[] pixels = new int[(width * height)];
            snapshot.getPixels(pixels, 0, width, 0, 0, width, height);
            // Opaque black pixels become fully transparent
            for (int i = 0; i < pixels.length; i++) {
                if (pixels[i] == Color.BLACK) {
                    pixels[i] = 0;
                }
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            task.outer.bitmap = bitmap;
            task.outer.outputPath = task.outer.saveBitmap(task.outer.bitmap, new File(task.outer.getFilesDir(), "imgTemp.png"));
            task.outer.previewView.setImageBitmap(task.outer.bitmap);
            task.outer.graphicOverlay.setVisibility(View.GONE);
        } catch (Exception e) {
            task.outer.imagePath = task.outer.getIntent().getStringExtra("CROPPED_IMAGE_PATH");
            task.outer.bitmap = BitmapFactory.decodeFile(task.outer.imagePath);
            task.outer.outputPath = task.outer.saveBitmap(task.outer.bitmap, new File(task.outer.getFilesDir(), "imgTemp.png"));
            task.outer.previewView.setImageBitmap(task.outer.bitmap);
            task.outer.graphicOverlay.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Dismissed after both the normal path and the fallback, so the blocking dialog always
        // closes unless the fallback itself throws.
        task.outer.progressDialog.dismiss();
    }
}
