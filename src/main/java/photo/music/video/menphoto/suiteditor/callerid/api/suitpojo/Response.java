/*
 * The top-level catalogue body; suit stays null if the JSON lacks that key.
 */
package photo.music.video.menphoto.suiteditor.callerid.api.suitpojo;

import java.util.List;

/**
 * The suit catalogue: one item per category.
 */
public class Response {
    public List<SuitItem> suit;

    public List<SuitItem> getSuit() {
        return suit;
    }
}
