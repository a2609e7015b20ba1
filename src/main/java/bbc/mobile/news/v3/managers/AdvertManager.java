/*
 * Ad manager with every feature switched off: all enabled flags return false, ad view creation and
 * ad unit lookup return null, the banner layout id is 0, and the interstitial and foreground
 * methods do nothing. The single instance lives in a nested holder class, so it is created on the
 * first call to get, once, under the JVM's class-initialisation rules.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.model.content.ItemContent;

public class AdvertManager implements AdvertManagerInterface {

    private static final String TAG = AdvertManager.class.getSimpleName();

    /**
     * While the holder class initialises, INSTANCE is still null, so that first construction
     * passes; any later construction, for example through reflection, finds it set and throws.
     */
    private AdvertManager() {
        if (AdvertManagerLoader.INSTANCE != null) {
            throw new IllegalStateException(TAG + " already instantiated");
        }
    }

    public static AdvertManager get() {
        return AdvertManagerLoader.INSTANCE;
    }

    // Disable all instances

    public void resetInterstitialAd() {}
    public void registerAppForegrounded() {}
    public void showInterstitial(ItemContent theItemContent) {}

    @Override
    public boolean getAdsEnabled() {
        return false;
    }

    @Override
    public boolean getInlineArticleAdsEnabled() {
        return false;
    }

    @Override
    public boolean getVideoPreRollAdsEnabled() {
        return false;
    }

    @Override
    public boolean getBannerAdsEnabled() {
        return false;
    }

    public static int getBannerLayoutIdForAvailableWidth(
            Context theContext, int theAvailableWidthPx) {
        return 0;
    }

    /**
     * Create an ad view for the given article.
     *
     * @param theContext context
     * @return the view, or null if an ad shouldn't be shown
     */
    @Override
    public View createAdViewForArticle(Context theContext, BaseAdapter theAdapter, ViewGroup theParent, int theLayoutId, int theId, boolean theIsVisibleToUser, ItemContent theItemContent) {
        return null;
    }

    @Override
    public String getAdUnitId(ItemContent theItemContent) { return null; }


    private static class AdvertManagerLoader {
        private static final AdvertManager INSTANCE = new AdvertManager();
    }
}
