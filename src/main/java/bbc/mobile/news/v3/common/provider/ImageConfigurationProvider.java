package bbc.mobile.news.v3.common.provider;

/**
 * The image widths that the image service can scale to.
 */
public interface ImageConfigurationProvider {

    Integer[] getImageChefRecipes();
}
