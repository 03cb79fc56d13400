package color;

/** Stand-in for the LUT filter library's ColorConversion (easyLUT-like): which channel runs along which LUT axis. */
public class ColorConversion {
    public enum Type {
        RGB_TO_XYZ, GUESS_AXES
    }
}
