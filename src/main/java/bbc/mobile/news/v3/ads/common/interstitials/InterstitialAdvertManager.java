/*
 * Implements InterstitialAdvertManagerInterface with empty method bodies. Foreground registration,
 * reset and the request to show an interstitial therefore have no effect, and the class keeps no
 * state between calls.
 */
package bbc.mobile.news.v3.ads.common.interstitials;

import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public class InterstitialAdvertManager implements InterstitialAdvertManagerInterface {
    @Override
    public void registerAppForegrounded() {
    }

    @Override
    public void resetInterstitialAd() {
    }

    @Override
    public void potentiallyShowInterstitial(AdvertStatusProvider mAdvertStatusProvider, ItemContent itemContent) {
    }
}
