/*
 * Hosts the legacy push settings screen: an AppCompat activity whose toolbar back arrow closes it,
 * filled with a LegacyNotificationSettingsFragment. Its base context is passed through
 * LocaleApplier before being attached, so its strings and layout direction follow the process
 * default locale.
 */
package bbc.mobile.news.push.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import bbc.mobile.news.push.R;

public class LegacyNotificationSettingsActivity extends AppCompatActivity {

    /**
     * Creates an intent for this activity.
     *
     * @param context required to instantiate
     * @return the intent to start the activity
     */
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, LegacyNotificationSettingsActivity.class);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This has to happen in attachBaseContext, before any resources are loaded, so that the
        // layout, toolbar title and fragment all use the adjusted locale.
        super.attachBaseContext(LocaleApplier.applyLocale(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_settings);
        Toolbar toolbar = findViewById(R.id.legacy_settings_toolbar);
        setupToolbar(toolbar);

        // After a recreation, the fragment manager restores the fragment it already held. Adding
        // another one here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new LegacyNotificationSettingsFragment())
                    .commit();
        }
    }

    private void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.legacy_toolbar_back));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        DrawerArrowDrawable navigationIcon = new DrawerArrowDrawable(this);
        // Progress 1 draws the drawer icon fully morphed into a back arrow, which matches the
        // finish-on-click navigation listener.
        navigationIcon.setProgress(1f);
        toolbar.setNavigationIcon(navigationIcon);
    }
}
