/*
 * Adds an inline MPU ad slot to a layout, but only when the advert configuration exists and
 * enables inline article ads. The slot is placed at the given box's left edge, one standard margin
 * below its top.
 */
package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;
import android.graphics.Rect;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.ads.AdvertConfigurationInterface;
import bbc.mobile.news.v3.layout.AdLayoutable;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

/**
 * Displays the mpu ad.
 */
public class MpuAdPresenter implements Presenter, NoDataRequiredPresenter {

    @Override
    public int present(Context context, LayoutResult result, Rect rect,
            List<RelationModel> data, LayoutModule layoutModule,
            ItemActions itemActions, AnalyticsLayoutInformationHolder module) {
        // As in the banner presenter, the application must be a BBCNewsApp for this cast to
        // succeed.
        AdvertConfigurationInterface advertConfiguration = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().getAdvertConfigurationProvider().getAdvertConfiguration();

        // The MPU is gated by the inline article ad flag, and a null configuration counts as off.
        if (advertConfiguration == null || !advertConfiguration.getInlineArticleAdsEnabled()) {
            return 0;
        }

        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // The MPU spans the whole box, a margin below its top. It takes no height until it loads:
        // the layout result then pushes what lies below it down.
        AdLayoutable layoutable = new AdLayoutable(rect.width(), R.layout.gnl_article_mpu_container);
        // With a margin of 16 pixels, a box whose top is at 300 puts the top of the ad's rect at
        // 316.
        layoutable.getViewRect().offset(rect.left, rect.top + margin);

        result.addLayoutable(layoutable);
        // Returns 0 on both paths, whether or not an ad was added.
        return 0;
    }
}
