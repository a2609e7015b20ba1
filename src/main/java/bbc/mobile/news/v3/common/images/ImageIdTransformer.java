/*
 * Sends an image id to one of three transformers in a fixed order of priority: ids with a $recipe
 * template first, then asset ids with [size], and otherwise the endpoint-recipe transformer. A
 * null id returns null before any transformer is asked.
 */
package bbc.mobile.news.v3.common.images;

public final class ImageIdTransformer {

    private final MoiraImageChefIdTransformer moiraTransformer;
    private final ImagesImageChefIdTransformer imagesTransformer;
    private final AssetImageIdTransformer assetTransformer;

    public ImageIdTransformer(MoiraImageChefIdTransformer moiraImageChefIdTransformer, ImagesImageChefIdTransformer imagesImageChefIdTransformer, AssetImageIdTransformer assetImageIdTransformer) {
        this.moiraTransformer = moiraImageChefIdTransformer;
        this.imagesTransformer = imagesImageChefIdTransformer;
        this.assetTransformer = assetImageIdTransformer;
    }

    public String transform(String id, int width) {
        if (id == null) {
            return null;
        }

        // The order matters. An asset id that also contains $recipe is handled by the images
        // transformer.
        if (imagesTransformer.canTransform(id)) {
            return imagesTransformer.transform(id, width);
        }

        if (assetTransformer.canTransform(id)) {
            return assetTransformer.transform(id, width);
        }

        // This is the fallback for every non-null id the other two reject; no check is made here.
        return moiraTransformer.transform(id, width);
    }
}
