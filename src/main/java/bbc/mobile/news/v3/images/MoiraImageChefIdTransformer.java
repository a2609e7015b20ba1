/*
 * Builds an image URL by formatting the policy model's ICHEF endpoint href with a recipe width and
 * the id, in that order.
 */
package bbc.mobile.news.v3.images;

import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.model.app.EndPointParams;

public class MoiraImageChefIdTransformer implements ImageIdTransformerInterface
{

    private static final String TAG = MoiraImageChefIdTransformer.class.getSimpleName();

    @Override
    public boolean canTransform(String data)
    {
        return data != null && data.length() > 0;
    }

    @Override
    public String transform(String id, int width)
    {
        return mapToImageChefReceipe(id, width);
    }

    private String mapToImageChefReceipe(String id, int width)
    {
        String closestWidth = getClosestWidth(width);
        // The href is a format string that takes the width text first and the id second.
        return String.format(PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.ICHEF).getHref(),
                closestWidth, id);
    }

    private String getClosestWidth(int width)
    {
        int closestWidth = 0;

        // The list is scanned in order and the first recipe at least as wide as the request wins.
        // With recipes 240, 480, 976, a width of 500 gives 976. If none is wide enough the last
        // one is kept, so 1200 also gives 976. An empty list gives "0".
        for (int cWidth : PolicyManager.get().getModel().getImageChefRecipes())
        {
            closestWidth = cWidth;
            if (width <= cWidth)
            {
                break;
            }
        }
        return String.valueOf(closestWidth);
    }

}
