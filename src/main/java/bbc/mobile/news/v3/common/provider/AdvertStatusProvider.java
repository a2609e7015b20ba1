/*
 * Reports whether adverts in general, and interstitial adverts in particular, are switched on.
 */
package bbc.mobile.news.v3.common.provider;

public interface AdvertStatusProvider {
    boolean getAdsEnabled();

    boolean getInterstitialAdsEnabled();
}
