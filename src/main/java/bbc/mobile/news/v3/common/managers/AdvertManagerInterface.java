package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

/**
 * Controls interstitial ads: showing one for an item, resetting it, and being told when the app
 * returns to the foreground.
 */
public interface AdvertManagerInterface {
    /**
     * Displays an interstitial for a given ContentResponse behaviour
     *
     * @param unitProvider the ad unit provider
     * @param itemContent  the item content to check the behavior of
     */
    void showInterstitial(AdUnitProvider unitProvider, ItemContent itemContent);

    /**
     * Resets the interstitial ad
     */
    void resetInterstitialAd();

    /**
     * Tell the ad manager that the app returned to the foreground.
     */
    void registerAppForegrounded();

    /**
     * Reads the advert configuration again, after the vendor or test advert settings changed.
     */
    void resetAdvertConfiguration();
}
