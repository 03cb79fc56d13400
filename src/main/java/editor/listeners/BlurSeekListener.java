/*
 * Re-renders the activity's background image whenever the blur seek bar moves. Each change starts
 * from the shared SharedState background bitmap, so blurs do not stack. Progress 1 restores the
 * unblurred bitmap. Any other value blurs a half-size copy with RenderScript and shows that copy.
 */
package editor.listeners;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.SeekBar;

import helper.SharedState;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;

/** Applies blur when the seek changes. */
public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MagicEditActivity activity;

    public BlurSeekListener(MagicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the blur radius.
        float radius = progress;
        if (progress == 1) {
            MagicEditActivity.backgroundView.setImageSource(SharedState.backgroundBitmap);
        } else {
            // Halving the size cuts the work per change. A 1000x800 source gives a 500x400 copy,
            // and the blurred bitmap shown is that smaller one.
            Bitmap originalMap =
                    Bitmap.createScaledBitmap(
                            SharedState.backgroundBitmap,
                            Math.round(SharedState.backgroundBitmap.getWidth() * 0.5f),
                            Math.round(SharedState.backgroundBitmap.getHeight() * 0.5f),
                            false);
            // A second bitmap of the same size receives the output, because input and output use
            // separate allocations.
            Bitmap blurredMap = Bitmap.createBitmap(originalMap);
            RenderScript rs = RenderScript.create(activity.context);
            ScriptIntrinsicBlur blurScript =
                    ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation allIn = Allocation.createFromBitmap(rs, originalMap);
            Allocation allOut = Allocation.createFromBitmap(rs, blurredMap);
            blurScript.setRadius(radius);
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);
            // Copies the result out of the allocation into blurredMap before the allocations are
            // destroyed.
            allOut.copyTo(blurredMap);
            // Each change makes its own RenderScript objects, so they are released here.
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
            rs.destroy();
            MagicEditActivity.backgroundView.setImageSource(blurredMap);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
