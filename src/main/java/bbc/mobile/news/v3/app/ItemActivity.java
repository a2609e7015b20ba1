/*
 * Pager screen for a list of content items. newIntent packs each item as parcelable metadata, plus
 * its analytics page-view metadata, into one bundle extra, together with the start index and a
 * parent title. onCreate unpacks these into a GenericItemPager fragment. The toolbar gets up
 * navigation through a ToolbarDelegate, bound in onCreate and unbound in onDestroy, and fragments
 * reach it through getToolbar.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.analytics.AnalyticsServiceUtils;
import bbc.mobile.news.v3.fragments.GenericItemPager;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;
import bbc.mobile.news.v3.ui.common.model.ItemContentMetadata;
import bbc.mobile.news.v3.ui.common.model.ParceledItemContentMetadata;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.quarator.rubik.uiaction.ScreenLauncherContract;

public class ItemActivity extends BaseActivity
        implements ToolbarProvider {
    @BindView(R.id.item_toolbar)
    Toolbar mToolbar;

    @Inject
    ScreenLauncherContract.Launcher launcher;

    private ToolbarDelegate toolbarDelegate;

    /**
     * Both lists are filled in one loop, so entry i of each describes content item i; empty
     * content gives two empty lists. The index argument is stored as the title extra.
     */
    public static Intent newIntent(Context context, List<ItemContent> content, int selectedIndex, String index) {
        Intent intent = new Intent(context, ItemActivity.class);
        ArrayList<ParceledItemContentMetadata> parceledContent = new ArrayList<>();
        ArrayList parceledPageViewMetadata = new ArrayList<>();
        for (ItemContent itemContent : content) {
            parceledContent.add(ParceledItemContentMetadata.from(itemContent));
            parceledPageViewMetadata.add(AnalyticsServiceUtils.mapItemContentToParceledPageView(itemContent));
        }

        Bundle metadata = new Bundle();
        metadata.putParcelableArrayList(Navigation.EXTRA_ASSET_LIST, parceledContent);
        metadata.putParcelableArrayList("pageViewMetadata", parceledPageViewMetadata);
        intent.putExtra("bundledMetadata", metadata);
        intent.putExtra(Navigation.EXTRA_PAGER_INDEX, selectedIndex);
        intent.putExtra(Navigation.EXTRA_TITLE, index);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        // Must come after setContentView so the toolbar view exists; a missing view throws here.
        ButterKnife.bind(this);

        // toolbar
        toolbarDelegate = new ToolbarDelegate(this, mToolbar, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();

        // Expects an intent built by newIntent, since the bundle is used without a null check.
        Bundle bundledContextMetadata = getIntent().getBundleExtra("bundledMetadata");


        ArrayList<ItemContentMetadata> contexts = bundledContextMetadata.getParcelableArrayList(Navigation.EXTRA_ASSET_LIST);
        ArrayList pageViewMetadata =
                bundledContextMetadata.getParcelableArrayList("pageViewMetadata");
        String parentName = getIntent().getStringExtra(Navigation.EXTRA_TITLE);

        if (savedInstanceState == null) {
            // Created only on first launch, because after recreation the fragment manager restores
            // the existing pager. A missing index extra starts at item 0.
            GenericItemPager fragment = GenericItemPager.newInstance(
                    contexts,
                    pageViewMetadata,
                    getIntent().getIntExtra(Navigation.EXTRA_PAGER_INDEX, 0),
                    parentName
            );


            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // The toolbar delegate is released before the superclass tears the activity down.
        toolbarDelegate.unbind();
        super.onDestroy();
    }

    @Nullable
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
