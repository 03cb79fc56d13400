/*
 * One catalogue category as filled by Gson: its name, an icon reference and the list of suit links
 * it holds.
 */
package photo.music.video.menphoto.suiteditor.callerid.api.suitpojo;

import java.util.List;

public class SuitItem {
    public String category;
    public String suiticon;
    public List<SuitlistItem> suitlist;

    public String getCategory() {
        return category;
    }

    public String getSuiticon() {
        return suiticon;
    }

    public List<SuitlistItem> getSuitlist() {
        return suitlist;
    }
}
