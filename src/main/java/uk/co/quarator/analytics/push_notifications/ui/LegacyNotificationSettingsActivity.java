/*
 * Shows the legacy push notification settings screen, optionally with a theme chosen by the
 * caller. createIntent stores the theme resource id as an extra, and onCreate reads it back.
 * onCreate first installs a fragment factory built from the located PushService. It then applies
 * the theme, inflates the layout and sets up a toolbar with a back arrow, and adds the settings
 * fragment only on first creation. attachBaseContext wraps the base context so resources follow
 * the default locale.
 */
package uk.co.quarator.analytics.push_notifications.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import uk.co.quarator.analytics.push_notifications.PushService;
import uk.co.quarator.analytics.push_notifications.R;

/**
 * Hosts the legacy push notification settings.
 */
public class LegacyNotificationSettingsActivity extends AppCompatActivity {

    /**
     * The extra key is shared by createIntent, which writes it, and onCreate, which reads it.
     */
    private static String themeExtraKey = "theme";
    public static Intent createIntent(@NonNull Context context, @Nullable @StyleRes Integer themeResId) {
        final Intent intent = new Intent(context, LegacyNotificationSettingsActivity.class);
        // A null theme adds no extra, so onCreate keeps the theme the activity already has.
        if (themeResId != null) {
            intent.putExtra(themeExtraKey, themeResId);
        }
        return intent;
    }

    private void onNavigateBack(View sender) {
        finish();
    }

    private void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.legacy_toolbar_back));

        setSupportActionBar(toolbar);

        // Tapping the navigation icon just finishes the activity.
        toolbar.setNavigationOnClickListener(this::onNavigateBack);

        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(this);
        // A progress of 1 draws the drawer icon fully morphed into a back arrow.
        arrowDrawable.setProgress(1f);
        arrowDrawable.setColor(getResources().getColor(R.color.legacy_toolbar_back_arrow_colour));
        toolbar.setNavigationIcon(arrowDrawable);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrapContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ExtensionKt.lockScreenToPortraitBasedOnResourceFlag(this, R.bool.legacy_notification_portrait_locked);
        PushService pushService = DependencyLocator.locateDependency(PushService.class);
        LegacyNotificationFragmentFactory fragmentFactory = new LegacyNotificationFragmentFactory(pushService);
        // The factory must be in place before super.onCreate, because that call may restore saved
        // fragments and they must be built with the PushService.
        getSupportFragmentManager().setFragmentFactory(fragmentFactory);
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            // -1 is the fallback when the extra is missing, and it means no theme override.
            int themeResId = getIntent().getExtras().getInt(themeExtraKey, -1);
            if (themeResId != -1) {
                setTheme(themeResId);
            }
        }

        setContentView(R.layout.activity_legacy_settings);

        setupToolbar(findViewById(R.id.legacy_settings_toolbar));

        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragmentFactory.instantiate(getClassLoader(), LegacyNotificationFragmentFactory.class.getName()))
                    .commit();
        }
    }
}
