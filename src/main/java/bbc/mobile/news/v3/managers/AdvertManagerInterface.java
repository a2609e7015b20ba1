/*
 * Contract for an ad manager: switches for ads overall, inline article ads, video pre-roll and
 * banners; a factory for an article's ad view and its ad unit id; and interstitial hooks.
 */
package bbc.mobile.news.v3.managers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.model.content.ItemContent;

public interface AdvertManagerInterface {

    boolean getAdsEnabled();

    boolean getInlineArticleAdsEnabled();

    boolean getVideoPreRollAdsEnabled();

    boolean getBannerAdsEnabled();

    View createAdViewForArticle(Context theContext, BaseAdapter theAdapter, ViewGroup theParent, int theLayoutId, int theId, boolean theIsVisibleToUser, ItemContent theItemContent);

    String getAdUnitId( ItemContent theItemContent );

    void resetInterstitialAd();
    void registerAppForegrounded();
    void showInterstitial(ItemContent theItemContent);
}
