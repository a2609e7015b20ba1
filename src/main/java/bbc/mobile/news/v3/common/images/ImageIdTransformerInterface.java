package bbc.mobile.news.v3.common.images;

/**
 * Turns an image id into the URL of that image at the given width.
 */
public interface ImageIdTransformerInterface {

    String transform(String id, int width);
}
