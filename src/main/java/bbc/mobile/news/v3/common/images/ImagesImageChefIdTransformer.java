/*
 * Fills a $recipe placeholder with a WIDTHxHEIGHT size that has a 16:9 ratio.
 */
package bbc.mobile.news.v3.common.images;

import java.util.Locale;

public class ImagesImageChefIdTransformer implements ImageIdTransformerInterface {

    public String transform(String id, int width) {
        // Integer division already floors the width. Example: 1000 becomes 992, and the height is
        // 992*9/16 = 558, giving 992x558.
        width = (int) (Math.floor(width / 16)) * 16;
        int height = width * 9 / 16;
        return id.replace("$recipe", String.format(Locale.ENGLISH, "%dx%d", width, height));
    }

    public boolean canTransform(String id) {
        if (id != null) {
            if (id.length() >= 7 && id.contains("$recipe")) {
                return true;
            }
        }
        return false;
    }
}
