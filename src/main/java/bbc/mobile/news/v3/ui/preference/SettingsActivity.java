/*
 * Hosts the settings screen: it inflates a classic navigation view into the container, binds a
 * toolbar delegate with up navigation, and on first creation adds SettingsFragment as the root
 * entry of the framework fragment back stack. Back presses pop nested settings fragments until
 * only that root remains, then close the activity, as does the toolbar home button.
 */
package bbc.mobile.news.v3.ui.preference;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.common.ClassicNavigationViewProvider;
import bbc.mobile.news.v3.ui.common.ToolbarDelegate;
import bbc.mobile.news.v3.ui.common.UpNavigationToolbarConfiguration;
import bbc.mobile.news.v3.util.LocaleUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SettingsActivity extends AppCompatActivity {
    public static String SETTINGS_STACK_NAME = "SettingsStack";

    @BindView(R.id.container)
    FrameLayout mContainer;

    private ClassicNavigationViewProvider navigationViewProvider;
    private ToolbarDelegate toolbarDelegate;

    public SettingsActivity() {
        // Runs when the activity object is constructed, before onCreate and setContentView.
        LocaleUtils.updateConfig(this);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();

        // The root SettingsFragment is itself on the back stack, so popping at a count of 1 would
        // leave an empty screen; finishing closes settings instead.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_classic);
        // Binding must follow setContentView, since it looks up R.id.container in the inflated
        // layout.
        ButterKnife.bind(this);

        navigationViewProvider = new ClassicNavigationViewProvider();
        navigationViewProvider.inflate(getLayoutInflater(), mContainer, true);

        toolbarDelegate = new ToolbarDelegate(this, navigationViewProvider, new UpNavigationToolbarConfiguration());
        toolbarDelegate.bind();

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new SettingsFragment();
            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, fragment, SettingsFragment.TAG)
                    .addToBackStack(SETTINGS_STACK_NAME)
                    .commit();
        }

        // setActionbarTitle uses navigationViewProvider, so this must come after it is created
        // above.
        setActionbarTitle(getString(R.string.action_settings));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bind in onCreate.
        toolbarDelegate.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setActionbarTitle(@NonNull final String title) {
        // The title is shown in the navigation view while the action bar's own title is cleared;
        // with no support action bar nothing changes.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
            navigationViewProvider.setTitle(title, true);
        }
    }

    private static Intent createIntent(Context context) {
        // Uses the application context, so the intent does not hold on to the caller's context.
        return new Intent(context.getApplicationContext(), SettingsActivity.class);
    }

    public static Intent createLaunchSettingsIntent(Context c) {
        return createIntent(c);
    }

}
