/*
 * Advert configuration that turns everything off, whatever it is constructed with. Boolean getters
 * return false; counts and frequency return 0; article positions return 0 while the my-news
 * positions return -1. Array and map getters return new empty objects rather than null, and the
 * string getters return either "" or null depending on the method.
 */
package bbc.mobile.news.v3.ads.common.config;

import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.model.content.AdvertParams;

import java.util.HashMap;

public class AdvertConfiguration implements AdvertConfigurationInterface {

    /**
     * The argument is ignored, so null, as AdvertModule passes, is accepted.
     */
    public AdvertConfiguration(AdvertParams adConfigParams) {
    }

    @Override
    public boolean getBannerAdsEnabled() {
        return false;
    }

    @Override
    public boolean getInlineArticleAdsEnabled() {
        return false;
    }

    @Override
    public int getArticleMpuPosition() {
        return 0;
    }

    @Override
    public int getArticleBannerPosition() {
        return 0;
    }

    /**
     * This getter and the other three my-news position getters return -1 for every argument
     * combination, unlike the article positions, which return 0.
     */
    @Override
    public int getAdsMyNewsByTimeMpuPosition(boolean isOpeningAd) {
        return -1;
    }

    @Override
    public int getAdsMyNewsByTimeBannerPosition(boolean isOpeningAd) {
        return -1;
    }

    @Override
    public int getAdsMyNewsByTopicMpuPosition(boolean isLocalised, boolean isOpeningAd) {
        return -1;
    }

    @Override
    public int getAdsMyNewsByTopicBannerPosition(boolean isLocalised, boolean isOpeningAd) {
        return -1;
    }

    @Override
    public boolean getVideoPreRollAdsEnabled() {
        return false;
    }

    @Override
    public boolean getInterstitialAdsEnabled() {
        return false;
    }

    @Override
    public long getInterstitialAdsFrequencySeconds() {
        return 0;
    }

    @Override
    public int getMaxInterstitialAdsPerSession() {
        return 0;
    }

    @Override
    public int[] getNewstreamInstanceAdPositions(String newstreamInstance) {
        // Each call returns a new zero-length array, so callers can loop over it without a null
        // check.
        return new int[0];
    }

    /**
     * The two newstream string getters return "" here, while getAdsUnitID and getVendorUID below
     * return null; code reading them must handle both.
     */
    @Override public String getNewstreamInstanceNativeAdTemplate(
            String newstreamInstance) {
        return "";
    }

    @Override public String getNewstreamInstanceSecondLevelAdUnit(
            String newstreamInstance) {
        return "";
    }

    @Override
    public String getAdsUnitID(boolean isHomeEdition) {
        return null;
    }

    @Override
    public HashMap<String, Object> getCustomTargeting() {
        // Each call returns a new empty mutable map, so entries a caller adds do not leak into
        // later calls.
        return new HashMap<>();
    }

    @Override
    public String getVendorUID() {
        return null;
    }
}
