/*
 * Hosts the push notification settings screen. createIntent builds the launching Intent and stores
 * an optional theme resource id as an extra. onCreate installs a fragment factory that holds the
 * located PushService, applies that theme, inflates the layout and toolbar, and adds the settings
 * fragment on a fresh start. attachBaseContext wraps the base context with LocaleApplier, so the
 * activity's resources follow the default locale. The factory is set before super.onCreate because
 * fragments restored there are rebuilt through it and need the PushService.
 */
package uk.co.quarator.news.pushui;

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
import androidx.fragment.app.FragmentFactory;

import uk.co.quarator.news.push.PushService;

/**
 * Activity for providing access to the ui to configure push notification settings.
 */
public class LegacyNotificationSettingsActivity extends AppCompatActivity {

    /**
     * Key under which createIntent stores the theme resource id and onCreate reads it back.
     */
    private static String themeExtraKey = "theme";

    public static Intent createIntent(@NonNull Context ctx, @Nullable @StyleRes Integer themeResId) {
        Intent intent = new Intent(ctx, LegacyNotificationSettingsActivity.class);
        // A null theme leaves the extra absent, so onCreate finds no theme and keeps the
        // activity's default.
        if (themeResId != null) {
            intent.putExtra(themeExtraKey, themeResId);
        }
        return intent;
    }


    private void setUpToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.legacy_toolbar_back));
        setSupportActionBar(toolbar);
        // Tapping the navigation icon finishes the activity through onBackClicked.
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        DrawerArrowDrawable navIcon = new DrawerArrowDrawable(this);

        // A progress of 1 draws the DrawerArrowDrawable fully as a back arrow rather than as the
        // three-line menu icon.
        navIcon.setProgress(1F);
        navIcon.setColor(getResources().getColor(R.color.legacy_toolbar_back_arrow_colour));
        toolbar.setNavigationIcon(navIcon);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ExtensionKt.lockScreenToPortraitBasedOnResourceFlag(this, R.bool.legacy_notification_portrait_locked);

        PushService pushService = DependencyLocator.locateDependency(PushService.class);
        FragmentFactory fragmentFactory = new LegacyNotificationFragmentFactory(pushService);
        getSupportFragmentManager().setFragmentFactory(fragmentFactory);

        super.onCreate(savedInstanceState);

        if (this.getIntent().getExtras() != null) {
            // -1 is the fallback when the extra is absent and means no theme was passed.
            int themeRes = this.getIntent().getExtras().getInt(themeExtraKey, -1);
            if (themeRes != -1) {
                setTheme(themeRes);
            }
        }
        // The theme is applied before the layout is inflated, so the inflated views pick it up.
        setContentView(R.layout.activity_legacy_settings);

        setUpToolbar(findViewById(R.id.legacy_settings_toolbar));

        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragmentFactory.instantiate(
                    getClassLoader(), LegacyNotificationFragmentFactory.class.getName())
                )
                .commit();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // Wrapping happens before super so every resource lookup by the activity uses the
        // localized configuration.
        super.attachBaseContext(LocaleApplier.localize(baseContext));
    }
}
