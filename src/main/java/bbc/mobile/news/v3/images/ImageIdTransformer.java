/*
 * Gives out one shared instance, created on first use by the nested holder class, that turns an
 * image id and a target pixel width into a URL. Ids containing the "$recipe" placeholder go to
 * ImagesImageChefIdTransformer and every other id goes to MoiraImageChefIdTransformer.
 */
package bbc.mobile.news.v3.images;

public final class ImageIdTransformer
{

    private static final String TAG = ImageIdTransformer.class.getSimpleName();
    private final MoiraImageChefIdTransformer mMoiraImageChefIdTransformer;
    private final ImagesImageChefIdTransformer mImagesImageChefIdTransformer;

    private ImageIdTransformer()
    {
        // The holder's field is still null while its own initializer runs this constructor, so
        // only a later construction throws.
        if (ImageIdTransformerLoader.INSTANCE != null)
        {
            throw new IllegalStateException(TAG + " already instantiated");
        }
        mMoiraImageChefIdTransformer = new MoiraImageChefIdTransformer();
        mImagesImageChefIdTransformer = new ImagesImageChefIdTransformer();
    }

    public static ImageIdTransformer get()
    {
        return ImageIdTransformerLoader.INSTANCE;
    }

    public String transform(String data, int width)
    {
        // Moira's canTransform is never consulted, so null or empty ids also go to the Moira
        // builder.
        return  mImagesImageChefIdTransformer.canTransform(data) ?
                mImagesImageChefIdTransformer.transform(data, width) : mMoiraImageChefIdTransformer.transform(data, width);
    }

    private static class ImageIdTransformerLoader
    {
        private static final ImageIdTransformer INSTANCE = new ImageIdTransformer();
    }

}
