package app.editor.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import photo.music.video.menphoto.suiteditor.callerid.activity.MagicEditActivity;
import photo.music.video.menphoto.suiteditor.callerid.api.ImageBackground;
import photo.music.video.menphoto.suiteditor.callerid.utils.CircularProgressBar;
import app.ui.BackgroundFragment;
import app.ui.DownloadProgressListener;
import app.ui.PauseListener;
import app.ui.ProgressBarBinder;
import app.ui.ProgressScreenHideListener;
import helper.AdCounter;
import helper.PermissionHelper;

/**
 * Applies the tapped background by the adapter's mode: a cached or downloadable image, a gradient
 * drawable resource, or a solid colour string.
 */
public class BackgroundItemClickListener implements View.OnClickListener {
    public final BackgroundAdapter adapter;
    public final int position;
    public final BackgroundAdapter.BackgroundViewHolder holder;

    public BackgroundItemClickListener(BackgroundAdapter adapter, int position, BackgroundAdapter.BackgroundViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // Recomputes the adapter's scratch fields for this row, because the last bind may have set
        // them for another row. For example, the name ".../bg/12.jpg" gives "12.jpg" in BGTemp. A
        // name without "/" is used whole.
        adapter.itemName = adapter.items.get(position).getName();
        adapter.fileName = "" + adapter.itemName.substring(adapter.itemName.lastIndexOf("/") + 1);
        adapter.targetFile = new File(PermissionHelper.getFolderPath(adapter.context, "BGTemp") + File.separator +  adapter.fileName);

        BackgroundFragment fragment = (BackgroundFragment) adapter.callback;
        String backStr = adapter.items.get(position).getName();
        CircularProgressBar backProgress = holder.progressBar;
        String back_mode = adapter.mode;
        ArrayList paths = adapter.items;
        File files = adapter.targetFile;

        // Progress is reset to 1 only on API 26 and up. Below that, the bar keeps its current
        // value.
        if (Build.VERSION.SDK_INT >= 26) {
            MagicEditActivity.loadingProgress.setMin(1);
            MagicEditActivity.loadingProgress.setProgress(1);
        }
        if (back_mode.equalsIgnoreCase("Background")) {
            // A file already in BGTemp is decoded and scaled to backgroundView's current size
            // instead of being downloaded again.
            if (files.exists()) {
                Bitmap bMap = BitmapFactory.decodeFile(files.getAbsolutePath());
                bMap = Bitmap.createScaledBitmap(bMap, MagicEditActivity.backgroundView.getWidth(), MagicEditActivity.backgroundView.getHeight(), true);
                MagicEditActivity.backgroundView.setImageSource(bMap);
                AdCounter.backgroundBitmap = bMap;
                return;
            }
            String url = ((ImageBackground) paths.get(position)).getName();
            String replaceURL = url.substring(url.lastIndexOf("/") + 1);
            String backURL = "" + replaceURL;
            // A click on a background that is still downloading pauses it; otherwise the download into BGTemp starts
            if (b3.h_2.RUNNING == d.b_2.a(fragment.selectedIndex)) {
                d.b_2.b(fragment.selectedIndex);
                return;
            }
            // The download goes into BGTemp under the same file name the existence check uses, so
            // the next tap finds it locally.
            File backgroundDir = new File(PermissionHelper.getFolderPath(fragment.getContext(), "BGTemp"));
            i3.a_2 request = new i3.a_2(new i3.d_2(((ImageBackground) paths.get(position)).getName(), backgroundDir + "", backURL));
            backProgress.setVisibility(View.VISIBLE);
            request.n = new ProgressBarBinder(fragment, backProgress);
            request.o = new PauseListener(fragment);
            request.l = new DownloadProgressListener(fragment);
            // The value returned by request.d is kept in selectedIndex, which the running check
            // above queries on the next tap.
            fragment.selectedIndex = request.d(new ProgressScreenHideListener(fragment));
        } else if (back_mode.equalsIgnoreCase("Gradient")) {
            Bitmap draw_Bitmap;
            File savefile = new File(adapter.context.getFilesDir() + "/", "NEWGD.png");
            try (FileOutputStream fos = new FileOutputStream(savefile)) {
                // The gradient name must be a numeric drawable resource id. It is drawn at
                // backgroundView size and overwrites NEWGD.png in the app files dir. Any
                // exception, such as a non-numeric name, is printed and ends the tap.
                Drawable xmlDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(fragment.getResources(), Integer.parseInt(((ImageBackground) paths.get(position)).getName()), null);
                if (xmlDrawable != null) {
                    draw_Bitmap = Bitmap.createBitmap(MagicEditActivity.backgroundView.getWidth(), MagicEditActivity.backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(draw_Bitmap);
                    xmlDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    xmlDrawable.draw(canvas);
                    MagicEditActivity.backgroundView.setImageSource(draw_Bitmap);
                    AdCounter.backgroundBitmap = draw_Bitmap;
                    draw_Bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.flush();
                fos.close();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Any other mode treats the name as a Color.parseColor string such as "#FF0000". An
            // unparsable string throws, and nothing here catches it.
            Bitmap draw_Bitmap = Bitmap.createBitmap(MagicEditActivity.backgroundView.getWidth(), MagicEditActivity.backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(draw_Bitmap).drawColor(Color.parseColor(((ImageBackground) paths.get(position)).getName()));
            MagicEditActivity.backgroundView.setImageSource(draw_Bitmap);
            AdCounter.backgroundBitmap = draw_Bitmap;
        }
    }
}
