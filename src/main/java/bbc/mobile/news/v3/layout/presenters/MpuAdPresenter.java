package bbc.mobile.news.v3.layout.presenters;

import android.content.Context;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.analytics.AnalyticsLayoutInformationHolder;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.NoDataRequiredPresenter;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.layoutables.AdLayoutable;
import bbc.mobile.news.v3.layout.model.LayoutModule;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.List;

/**
 * Displays the mpu ad.
 */
public class MpuAdPresenter extends Presenter
    implements NoDataRequiredPresenter {

    @Override
    public void present(Context context, LayoutResult result,
            List<RelationModel> data, LayoutModule layoutModule,
            ItemActions itemActions, AnalyticsLayoutInformationHolder module) {
        AdvertStatusProvider advertStatusProvider = ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().getAdvertStatusProvider();

        // Governed by the inline article ads flag, not the banner flag.
        if (!advertStatusProvider.getInlineArticleAdsEnabled()) {
            return;
        }

        int margin = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);

        // The MPU spans every column this presenter was given. Only vertical margins are applied.
        AdLayoutable layoutable = new AdLayoutable(R.layout.gnl_article_mpu_container, getColumnCount());
        layoutable.setMargins(0, margin, 0, margin);

        result.addLayoutable(layoutable);
    }
}
