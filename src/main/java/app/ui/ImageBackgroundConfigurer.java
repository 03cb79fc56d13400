package app.ui;

import photo.music.video.menphoto.suiteditor.callerid.api.ImageBackground;

public final class ImageBackgroundConfigurer {
    /**
     * The name is the resource id as text, so 3 becomes "3".
     */
    public static void applyBackgroundSettings(int resId, ImageBackground imageBackground, boolean value) {
        imageBackground.setName(String.valueOf(resId));
        imageBackground.setaBoolean(value);
    }
}
