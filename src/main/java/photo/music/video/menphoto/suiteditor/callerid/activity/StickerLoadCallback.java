package photo.music.video.menphoto.suiteditor.callerid.activity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Each onDownloadComplete() call starts a new StickerLoadTask. The error passed to onError() is ignored.
 */
public class StickerLoadCallback implements OnDownloadListener {

    public final MagicEditActivity activity;

    public StickerLoadCallback(MagicEditActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void onDownloadComplete() {
        activity.new StickerLoadTask().execute();
    }

    @Override
    public void onError(Error status) {
    }
}
