package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Decides when an interstitial advert shows between items.
 */
public interface InterstitialAdvertManagerInterface {
    /**
     * Tell the manager that the app returned to the foreground.
     */
    void registerAppForegrounded();

    /**
     * Resets the interstitial ad
     */
    void resetInterstitialAd();

    /**
     * Shows an interstitial for the item when adverts are enabled and one is due.
     */
    void potentiallyShowInterstitial(AdvertStatusProvider advertStatusProvider, ItemContent itemContent);
}
