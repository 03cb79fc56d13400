/*
 * Callbacks for a BrushDrawingView; addBrushDrawing follows every finished stroke.
 */
package app.brush;

public interface BrushTool {
    void addBrushDrawing(BrushDrawingView brushDrawingView);

    void setDrawingMode(boolean drawingMode);
}
