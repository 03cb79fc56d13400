/*
 * Single-value enum; BRUSH_DRAWING is the only mode it names.
 */
package photo.music.video.menphoto.suiteditor.callerid.magicbrush;

public enum BrushMode {
    BRUSH_DRAWING
}
