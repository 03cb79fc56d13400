/*
 * Callback that is handed a single selected BrushItem.
 */
package app.brush;

public interface SelectionListener {
    void onItemSelected(BrushItem item);
}
