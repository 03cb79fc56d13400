package color;

/** Stand-in for the LUT filter library's ColorLut (easyLUT-like): HALD layout; null means a grid of tiles. */
public class ColorLut {
    public enum LutType {
        HALD
    }
}
