/*
 * Carries a CircleShapeAdapter so its holder's click handler can reach the adapter's colour
 * groups.
 */
package app.editor.adapter;

import app.textsticker.ShaderListener;

public class ShaderSelectListener implements ShaderListener {
    public final CircleShapeAdapter adapter;
    public ShaderSelectListener(CircleShapeAdapter adapter) {
        this.adapter = adapter;
    }
}
