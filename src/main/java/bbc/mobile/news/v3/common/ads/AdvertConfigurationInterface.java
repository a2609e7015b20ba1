/*
 * Read-only advert settings that callers query per placement: on/off switches, slot positions for
 * articles and the My News views (varying by opening ad and by localisation), interstitial pacing,
 * per-newstream-instance positions, templates and ad units, the ad unit id by edition, a custom
 * targeting map and a vendor id.
 */
package bbc.mobile.news.v3.common.ads;

import java.util.HashMap;

/**
 * Which adverts are on and where they go: banners, MPUs, interstitials, pre-rolls and the
 * newstream's native ads.
 */
public interface AdvertConfigurationInterface {

    boolean getBannerAdsEnabled();

    boolean getInlineArticleAdsEnabled();

    int getArticleMpuPosition();

    int getArticleBannerPosition();

    int getAdsMyNewsByTimeMpuPosition(boolean isOpeningAd);

    int getAdsMyNewsByTimeBannerPosition(boolean isOpeningAd);

    int getAdsMyNewsByTopicMpuPosition(boolean isLocalised, boolean isOpeningAd);

    int getAdsMyNewsByTopicBannerPosition(boolean isLocalised, boolean isOpeningAd);

    boolean getVideoPreRollAdsEnabled();

    boolean getInterstitialAdsEnabled();

    long getInterstitialAdsFrequencySeconds();

    int getMaxInterstitialAdsPerSession();

    int[] getNewstreamInstanceAdPositions(String newstreamInstance);

    String getNewstreamInstanceNativeAdTemplate(String newstreamInstance);

    String getNewstreamInstanceSecondLevelAdUnit(String newstreamInstance);

    String getAdsUnitID(boolean isHomeEdition);

    HashMap<String, Object> getCustomTargeting();

    String getVendorUID();
}
