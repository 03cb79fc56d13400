package lut;

import color.ColorConversion;

/** Stand-in for the LUT filter library's BaseFilterFactory (easyLUT-like). */
public class BaseFilterFactory {
    public static class BaseBuilder<B extends BaseBuilder<B>> {
        public ColorConversion.Type conversion;

        @SuppressWarnings("unchecked")
        public B setConversion(ColorConversion.Type conversion) {
            this.conversion = conversion;
            return (B) this;
        }
    }
}
