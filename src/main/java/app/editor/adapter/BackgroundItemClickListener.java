/*
 * Applies the tapped background to the editor's shared backgroundView. Colour, gradient and
 * already-saved image choices are drawn into a bitmap sized to that view and stored in
 * SharedState.backgroundBitmap. Unsaved images are instead downloaded into BGTemp with
 * PRDownloader, and start, pause and progress events are reported through listeners bound to the
 * owning fragment. The class reads the adapter's public fields and expects the adapter's callback
 * to be a BackgroundFragment.
 */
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
import helper.SharedState;
import helper.PermissionHelper;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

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
        // Recomputed here because the adapter's fields hold whatever row was bound last, not this
        // position.
        adapter.itemName = adapter.items.get(position).getName();
        adapter.fileName = adapter.itemName.substring(adapter.itemName.lastIndexOf("/") + 1);
        adapter.targetFile = new File(PermissionHelper.getFolderPath(adapter.context, "BGTemp") + File.separator +  adapter.fileName);

        BackgroundFragment fragment = (BackgroundFragment) adapter.callback;
        CircularProgressBar progressBar = holder.progressBar;
        String mode = adapter.mode;
        ArrayList<ImageBackground> items = adapter.items;
        File targetFile = adapter.targetFile;

        // ProgressBar.setMin exists only from API 26, so older devices skip resetting the loading
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MagicEditActivity.loadingProgress.setMin(1);
            MagicEditActivity.loadingProgress.setProgress(1);
        }
        if (mode.equalsIgnoreCase("Background")) {
            if (targetFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(targetFile.getAbsolutePath());
                // Scaled to the view's current size so the image fills it exactly. The view must
                // already be laid out, because createScaledBitmap rejects a zero width or height.
                bitmap = Bitmap.createScaledBitmap(bitmap, MagicEditActivity.backgroundView.getWidth(), MagicEditActivity.backgroundView.getHeight(), true);
                MagicEditActivity.backgroundView.setImageSource(bitmap);
                SharedState.backgroundBitmap = bitmap;
                return;
            }
            String url = items.get(position).getName();
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            // A click on a background that is still downloading pauses it; otherwise the download into BGTemp starts
            if (Status.RUNNING == PRDownloader.getStatus(fragment.selectedIndex)) {
                PRDownloader.pause(fragment.selectedIndex);
                return;
            }
            File backgroundDir = new File(PermissionHelper.getFolderPath(fragment.getContext(), "BGTemp"));
            // backgroundDir + "" turns the File into its path string. The saved file takes the
            // URL's last segment as its name, the same name the adapter checks for in BGTemp.
            DownloadRequest request = new DownloadRequest(new DownloadRequestBuilder(items.get(position).getName(), backgroundDir + "", fileName));
            progressBar.setVisibility(View.VISIBLE);
            // Listeners are attached before start so the first start and progress events reach the
            // fragment.
            request.onStartOrResumeListener = new ProgressBarBinder(fragment, progressBar);
            request.onPauseListener = new PauseListener(fragment);
            request.onProgressListener = new DownloadProgressListener(fragment);
            // The value returned by request.start is kept in selectedIndex, which the running check
            // above queries on the next tap.
            fragment.selectedIndex = request.start(new ProgressScreenHideListener(fragment));
        } else if (mode.equalsIgnoreCase("Gradient")) {
            Bitmap bitmap;
            // Every gradient tap overwrites the same NEWGD.png in app-private storage.
            File saveFile = new File(adapter.context.getFilesDir() + "/", "NEWGD.png");
            try (FileOutputStream fos = new FileOutputStream(saveFile)) {
                // The item name is parsed as a drawable resource id. If the drawable comes back
                // null, the view is left unchanged and the file is closed empty.
                Drawable xmlDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(fragment.getResources(), Integer.parseInt(items.get(position).getName()), null);
                if (xmlDrawable != null) {
                    bitmap = Bitmap.createBitmap(MagicEditActivity.backgroundView.getWidth(), MagicEditActivity.backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    xmlDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    xmlDrawable.draw(canvas);
                    MagicEditActivity.backgroundView.setImageSource(bitmap);
                    SharedState.backgroundBitmap = bitmap;
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                fos.flush();
                fos.close();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Reached for every mode other than Background and Gradient, including Solid Color.
            // The name must be a colour string Color.parseColor accepts, such as "#FF8800".
            Bitmap bitmap = Bitmap.createBitmap(MagicEditActivity.backgroundView.getWidth(), MagicEditActivity.backgroundView.getHeight(), Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(Color.parseColor(items.get(position).getName()));
            MagicEditActivity.backgroundView.setImageSource(bitmap);
            SharedState.backgroundBitmap = bitmap;
        }
    }
}
