/*
 * Static no-op hook; calling it changes nothing about back handling.
 */
package photo.music.video.menphoto.suiteditor.callerid.activity;

/** Called first on back in the screens that use it; it does nothing more. */
public final class BackPressHelper {
    public static void handle() {
    }
}
