/*
 * Builds image URLs from an id and a width; canTransform screens ids first.
 */
package bbc.mobile.news.v3.images;

interface ImageIdTransformerInterface {

    boolean canTransform(String data);

    String transform(String data, int width);
}
