package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.util.DisplayMetrics;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.AdLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.ui.view.ViewAdvertHelper;

import java.util.List;

/**
 *
 * Displays the banner ad.
 *
 */
public class BannerAdPresenter extends Presenter
        implements NoDataRequiredPresenter {

    private static final String TAG = BannerAdPresenter.class.getSimpleName();

    @Override
    public void present(Context context, LayoutResult result,
            List<RelationModel> data, LayoutModule layoutModule,
            ItemActions itemActions, AnalyticsLayoutInformationHolder module) {
        // The app-wide advert settings decide whether anything is added at all.
        AdvertStatusProvider advertStatusProvider = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().getAdvertStatusProvider();

        // With banner ads off, the page gets no ad slot at all, not an empty one.
        if (!advertStatusProvider.getBannerAdsEnabled()) {
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The check uses the full screen width, not the width of the containing view.
        if(ViewAdvertHelper.isContainerTooSmall(context, displayMetrics.widthPixels)){
            BBCLog.w(TAG, "Ad not shown. Container is too small.");
            return;
        }

        int layoutId = ViewAdvertHelper.getBannerLayoutId(context);

        // The ad spans every column this presenter was given.
        AdLayoutable item = new AdLayoutable(layoutId, getColumnCount());
        result.addLayoutable(item);
    }
}
