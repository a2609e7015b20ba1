/*
 * Settings sub-screen that hosts a SubmenuSettingsFragment under a custom navigation view titled
 * with the app-info string. The fragment is added once, on first creation, through the platform
 * fragment manager from getFragmentManager rather than the support one.
 */
package bbc.mobile.news.v3.app;

import android.os.Bundle;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.SubmenuSettingsFragment;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SubMenuSettingsActivity extends BaseActivity {
    private ToolbarDelegate toolbarDelegate;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu_settings);
        ButterKnife.bind(this);
        // Kept as a local, so later setTitle calls on this activity don't reach this view.
        ClassicNavigationViewProvider navigationViewProvider = new ClassicNavigationViewProvider();
        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());

        toolbarDelegate.bind();
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.content, new SubmenuSettingsFragment())
                    .commit();
        }

        // With no action bar, both the title clearing and the custom app-info title are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            navigationViewProvider.setTitle(R.string.action_app_info, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolbarDelegate.unbind();
    }
}
