package photo.music.video.menphoto.suiteditor.callerid.activity;

/**
 * Each b() call starts a new StickerLoadTask. Status passed to a() is ignored.
 */
public class StickerLoadCallback implements b3.b_2 {

    public final MagicEditActivity activity;

    public StickerLoadCallback(MagicEditActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void b() {
        activity.new StickerLoadTask().execute();
    }

    @Override
    public void a(b3.a_2 status) {
    }
}
