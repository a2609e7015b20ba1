/*
 * Implements the advert manager interface with methods that do nothing, so foregrounding,
 * configuration and interstitial resets, and interstitial requests have no effect on any state.
 */
package bbc.mobile.news.v3.ads.common.managers;

import android.content.Context;

import bbc.mobile.news.v3.common.managers.AdvertManagerInterface;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

public class AdvertManager implements AdvertManagerInterface
{
    private static final String TAG = AdvertManager.class.getSimpleName();
    
    @Override
    public void registerAppForegrounded()
    {
    }
    
    @Override
    public void resetAdvertConfiguration()
    {
    }

    @Override
    public void resetInterstitialAd()
    {
    }
    
    @Override
    public void showInterstitial(AdUnitProvider adUnitProvider, ItemContent itemContent)
    {
    }
    
    /**
     * Returns 0 for every context and every available width, so callers get the same layout id
     * whatever the screen size.
     */
    public static int getBannerLayoutIdForAvailableWidth(Context mAppCompatActivity, int availableSpace)
    {
        return 0;
    }
}
