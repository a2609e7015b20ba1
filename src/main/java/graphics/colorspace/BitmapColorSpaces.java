package graphics.colorspace;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Static helper for setting the preferred colour space of bitmap decoding options.
 */
public final class BitmapColorSpaces {

    /**
     * Sets options.inPreferredColorSpace to the given colour space.
     */
    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace space) {
        // Only this one field of the options object is changed, and the colour space is stored as
        // given.
        options.inPreferredColorSpace = space;
    }
}
