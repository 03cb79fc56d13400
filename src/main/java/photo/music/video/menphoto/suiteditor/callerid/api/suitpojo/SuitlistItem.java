/*
 * Holds one suit's link string, read through getLink.
 */
package photo.music.video.menphoto.suiteditor.callerid.api.suitpojo;

public class SuitlistItem {
    public String link;

    public String getLink() {
        return link;
    }
}
