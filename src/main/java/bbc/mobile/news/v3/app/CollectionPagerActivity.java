/*
 * Hosts a GenericCollectionPager over a list of collection items, opened at a chosen position.
 * createIntent packs the position and the list into intent extras, and onCreate reads them back.
 * The pager fragment is added to R.id.content only on a fresh start, because after recreation the
 * fragment manager restores the fragment that already exists. The toolbar comes from a
 * ClassicNavigationViewProvider inflated into the bound container and is wired by a
 * ToolbarDelegate that is bound in onCreate and unbound in onDestroy.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.GenericCollectionPager;
import bbc.mobile.news.v3.model.content.CollectionItem;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CollectionPagerActivity extends BaseActivity implements ToolbarProvider {
    @BindView(R.id.container)
    FrameLayout mContainer;

    private final ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();

    private ToolbarDelegate toolbarDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_pager);
        // Binding must come before inflate, because mContainer is the parent the navigation view
        // is inflated into.
        ButterKnife.bind(this);
        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();

        if (savedInstanceState == null) {
            // With no position extra the pager opens at 0, the first item.
            int startPosition = getIntent().getIntExtra("extra_position", 0);
            ArrayList<CollectionItem> listOfTopics = getIntent().getParcelableArrayListExtra("extra_topics");
            Fragment genericItemPager = GenericCollectionPager.newInstance(listOfTopics, startPosition);
            getSupportFragmentManager().beginTransaction().add(R.id.content, genericItemPager).commit();
        }
    }

    @Override
    protected void onDestroy() {
        toolbarDelegate.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public static Intent createIntent(int position, Context context,
                                      ArrayList<CollectionItem> listOfTopics) {
        Intent intent = new Intent(context, CollectionPagerActivity.class);
        // These extra keys must match the ones onCreate reads back.
        intent.putExtra("extra_position", position);
        intent.putParcelableArrayListExtra("extra_topics", listOfTopics);
        return intent;
    }

    @Override
    public Toolbar getToolbar() {
        // Returns the toolbar held by the navigation view provider inflated in onCreate.
        return navigationViewProvider.getToolbar();
    }
}
