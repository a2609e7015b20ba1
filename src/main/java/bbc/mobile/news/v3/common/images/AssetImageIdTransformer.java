/*
 * Rewrites ids of bundled Android asset images by replacing a [size] placeholder with a density
 * letter. The letter is chosen once, at construction, from the default display's densityDpi.
 * canTransform decides whether an id qualifies, and transform then substitutes the letter.
 */
package bbc.mobile.news.v3.common.images;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class AssetImageIdTransformer implements ImageIdTransformerInterface {
    private final String sizeSuffix;

    public AssetImageIdTransformer(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Only the four exact density constants get their own letter, so any other value falls to
        // xx. Example: 320 dpi (DENSITY_XHIGH) gives x, and 400 dpi gives xx.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                sizeSuffix = "l";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                sizeSuffix = "m";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                sizeSuffix = "h";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                sizeSuffix = "x";
                break;
            default:
                sizeSuffix = "xx";
        }
    }

    public boolean canTransform(String id) {
        if (id != null) {
            // Both the asset prefix and the placeholder are required; a null id returns false.
            if (id.startsWith("file:///android_asset/")
                    && id.contains("[size]")) {
                return true;
            }
        }
        return false;
    }

    public String transform(String id, int width) {
        return id.replace("[size]", sizeSuffix);
    }
}
