/*
 * Fills the "$recipe" placeholder in a URL with a width-by-height size string.
 */
package bbc.mobile.news.v3.images;

public class ImagesImageChefIdTransformer implements ImageIdTransformerInterface {

    private static final String PLACEHOLDER = "$recipe";
    private static final String REPLACEMENT_FORMAT = "%dx%d";

    @Override
    public boolean canTransform(String data)
    {
        return data != null && data.length() >= PLACEHOLDER.length() && data.contains(PLACEHOLDER);
    }

    @Override
    public String transform(String url, int width)
    {
        // Integer division already floors, so a width of 500 gives 31 * 16 = 496, then 496 * 9 /
        // 16 = 279 and the text "496x279". Widths under 16 give "0x0".
        int closestWidth = (int) Math.floor(width / 16) * 16; // Round down to a multiple of 16
        int closestHeight = (closestWidth * 9) / 16; // We assume that all images are 16:9
        return url.replace(PLACEHOLDER, String.format(REPLACEMENT_FORMAT, closestWidth, closestHeight));
    }
}
