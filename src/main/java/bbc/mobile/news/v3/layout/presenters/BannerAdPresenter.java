/*
 * Adds a banner ad slot to a layout, but only when the app's advert configuration exists, banner
 * ads are turned on and the screen is wide enough. The slot's container layout is chosen from the
 * available width, and the slot is placed at the given box's corner.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.ads.ViewAdvertHelper;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.AdLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

/**
 *
 * Displays the banner ad.
 *
 */
public class BannerAdPresenter implements Presenter, NoDataRequiredPresenter {

    private static final String TAG = BannerAdPresenter.class.getSimpleName();

    @Override
    public int present(Context context, LayoutResult result, Rect rect,
            List<RelationModel> data, LayoutModule layoutModule,
            ItemActions itemActions, AnalyticsLayoutInformationHolder module) {
        // Reaches the advert configuration through the application object, so the context's
        // application must be a BBCNewsApp or this cast throws.
        AdvertConfigurationInterface advertConfiguration = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().getAdvertConfigurationProvider().getAdvertConfiguration();

        // A missing configuration counts as banner ads being off.
        if (advertConfiguration == null || !advertConfiguration.getBannerAdsEnabled()) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The check uses the full screen width from the display metrics, not the box width, so a
        // narrow box on a wide screen still passes.
        if(ViewAdvertHelper.isContainerTooSmall(context, displayMetrics.widthPixels)){
            BBCLog.w(TAG, "Ad not shown. Container is too small.");
            return 0;
        }

        int layoutId = ViewAdvertHelper.getBannerContainerLayoutIdForAvailableWidth(context);

        // The ad spans the whole box. It takes no height until it loads: the layout result then
        // pushes what lies below it down.
        AdLayoutable item = new AdLayoutable(rect.width(), layoutId);
        // Shifts the ad's rect by the box's top-left corner; for a box at left 16, top 200, it
        // moves 16 right and 200 down.
        item.getViewRect().offset(rect.left, rect.top);
        result.addLayoutable(item);
        // Every path returns 0, whether or not an ad was added.
        return 0;
    }
}
