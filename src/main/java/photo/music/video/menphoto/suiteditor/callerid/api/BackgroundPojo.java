/*
 * Plain holders for the background list response: BgResponse carries a list of items, each holding
 * one image URL, and Gson fills the public fields by name.
 */
package photo.music.video.menphoto.suiteditor.callerid.api;

import java.util.List;

/**
 * The background list answered by the backend.
 */
public class BackgroundPojo {
    public static class BgResponse {
        public List<SuitbackgroundItem> suitbackground;

        public List<SuitbackgroundItem> getSuitbackground() {
            return suitbackground;
        }
    }

    public static class SuitbackgroundItem {
        public String bgUrl;

        public String getBgUrl() {
            return bgUrl;
        }
    }
}
