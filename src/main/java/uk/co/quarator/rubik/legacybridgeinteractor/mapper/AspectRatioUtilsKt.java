/*
 * Turns a nullable width and height into a ratio rounded to two decimals. For example, 1920 by
 * 1080 gives 1.7777, times 100 is 177.77, which rounds to 178 and then becomes 1.78.
 */
package uk.co.quarator.rubik.legacybridgeinteractor.mapper;

import kotlin.math.MathKt;

import org.jetbrains.annotations.Nullable;

public final class AspectRatioUtilsKt {

    public static final int HEIGHT_RATIO_FACTOR = 100;

    @Nullable
    public static final Float aspectRatio(@Nullable Integer width, @Nullable Integer height) {
        // If either dimension is null, the result is null.
        return width != null && height != null
                ? roundToDoubleDigit((float) width / height)
                : null;
    }

    public static final float roundToDoubleDigit(float ratio) {
        return MathKt.roundToInt(ratio * HEIGHT_RATIO_FACTOR) / (float) HEIGHT_RATIO_FACTOR;
    }
}
