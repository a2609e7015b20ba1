/*
 * Decides whether videos play inline: only at API level JELLY_BEAN or above, and only when the
 * screen's long side exceeds 500 density-independent pixels.
 */
package bbc.mobile.news.v3.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class VideoUtils {

    public static boolean shouldPlayVideosInPlace(Resources resources, int apiLevel) {
        if (apiLevel < Build.VERSION_CODES.JELLY_BEAN) {
            return false;
        }

        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenWidth = (int) (dm.widthPixels / dm.density);
        int screenHeight = (int) (dm.heightPixels / dm.density);
        // Portrait takes the height, so the long side is measured: 360x640 dp in portrait gives
        // 640, which passes.
        int width = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT? screenHeight : screenWidth;
        return width > 500;
    }

}
