/*
 * Hosts the edit-my-news screen. It injects dependencies, inflates a navigation view with an
 * up-navigation toolbar, and on a fresh start places an EditMyNewsTabFragment in the content area.
 * The toolbar delegate is bound in onCreate and unbound in onDestroy.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjection;

public class EditMyNewsActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout mContainer;
    private final ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
    private ToolbarDelegate toolbarDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are ready during the base class
        // setup.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_my_news);
        // Binding has to follow setContentView because mContainer is looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);
        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();

        // On recreation the fragment manager restores the existing fragment, so a new one is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            EditMyNewsTabFragment fragment = EditMyNewsTabFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(
                            R.id.content,
                            fragment)
                    .commit();
        }

        if (getSupportActionBar() != null) {
            // The action bar's own title is cleared, and the title is shown in the navigation view
            // instead.
            getSupportActionBar().setTitle(null);
            navigationViewProvider.setTitle(R.string.navigation_edit_my_news, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.unbind();
    }

    public static Intent createLaunchIntent(Context context) {
        return new Intent(context, EditMyNewsActivity.class);

    }
}
