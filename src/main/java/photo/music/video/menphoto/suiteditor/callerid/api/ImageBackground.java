/*
 * A mutable pair of a text value and a flag; the flag has a setter but no getter, so readers use
 * the public field.
 */
package photo.music.video.menphoto.suiteditor.callerid.api;

/**
 * One entry of the background lists: a URL, a drawable id or a colour, kept as text.
 */
public class ImageBackground {
    public String name;
    public boolean aBoolean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setaBoolean(boolean aBoolean) {
        this.aBoolean = aBoolean;
    }
}
