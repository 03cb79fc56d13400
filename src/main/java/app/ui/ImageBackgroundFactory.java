/*
 * Appends the given background to the list and returns a new one from ImageBackground's
 * no-argument constructor.
 */
package app.ui;

import java.util.ArrayList;

import photo.music.video.menphoto.suiteditor.callerid.api.ImageBackground;

public final class ImageBackgroundFactory {
    public static ImageBackground addBackground(ArrayList<ImageBackground> list, ImageBackground imageBackground) {
        list.add(imageBackground);
        return new ImageBackground();
    }
}
