/*
 * Builds an image URL by formatting the ICHEF endpoint template with a recipe width from the
 * configured list and the id. If no endpoint is configured, the id is returned unchanged.
 */
package bbc.mobile.news.v3.common.images;

import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.ImageConfigurationProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;

public class MoiraImageChefIdTransformer implements ImageIdTransformerInterface {
    private final EndpointProvider endpointProvider;
    private final ImageConfigurationProvider imageConfigurationProvider;

    MoiraImageChefIdTransformer(EndpointProvider endpointProvider, ImageConfigurationProvider imageConfigurationProvider) {
        this.endpointProvider = endpointProvider;
        this.imageConfigurationProvider = imageConfigurationProvider;
    }

    /**
     * Walks the recipes in list order and keeps the first one at least as wide as the request. If
     * none is, the last one wins, and an empty list gives 0. Example: with 240, 480, 976, a width
     * of 500 gives 976, and so does 2000.
     */
    private String selectRecipeWidth(int width) {
        int recipeWidth = 0;
        for (Integer availableSize : imageConfigurationProvider.getImageChefRecipes()) {
            recipeWidth = availableSize;
            if (width <= availableSize) {
                break;
            }
        }
        return String.valueOf(recipeWidth);
    }

    private String buildUrl(String id, int width) {
        String recipeWidth = selectRecipeWidth(width);
        String endpoint = endpointProvider.getUrl(EndPointParams.EndPoint.ICHEF);
        if (endpoint != null) {
            // The template receives the recipe width as its first argument and the id as its
            // second.
            return String.format(endpoint, recipeWidth, id);
        }
        return id;
    }

    public String transform(String id, int width) {
        return buildUrl(id, width);
    }
}
