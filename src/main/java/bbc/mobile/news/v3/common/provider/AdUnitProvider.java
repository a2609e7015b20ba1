package bbc.mobile.news.v3.common.provider;

import bbc.mobile.news.v3.BuildConfig;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * The ad unit id for the home or the international edition; may be null when there is none.
 */
public interface AdUnitProvider {

    String getAdUnitId(boolean isHomeEdition);

    String getAdUnitId(boolean isHomeEdition, String[] adUnitPath);

    /**
     * The ad unit id for an article: that of the edition this build serves (the "uk" flavours
     * serve the home edition).
     */
    default String getAdUnitId(ItemContent content) {
        return getAdUnitId(BuildConfig.FLAVOR.startsWith("uk"));
    }
}
