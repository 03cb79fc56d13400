package app.textsticker;

/**
 * Marker for the gradient swatch listener a CircleShapeViewHolder holds.
 */
public interface ShaderListener {
}
