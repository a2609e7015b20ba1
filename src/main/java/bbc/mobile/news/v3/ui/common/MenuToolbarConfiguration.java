/*
 * Turns a toolbar screen into one with a side navigation menu. bind sets up the drawer toggle with
 * accessibility announcements, listens for menu selections and hides four items. It shows the
 * sign-in header when the sign-in config says sign-in is enabled, and wires the menu icon to open
 * the drawer. A selection does not act at once: it attaches a one-shot ItemIdDrawerListener and
 * closes the drawer, and the listener starts the chosen action only when the drawer is fully
 * closed. The sign-in popup config feeds a static URL that the listener reads later.
 */
package bbc.mobile.news.v3.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.SubMenuSettingsActivity;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.provider.MenuActionProvider;
import bbc.mobile.news.v3.managers.DeveloperSettingsManager;
import bbc.mobile.news.v3.managers.DistributionManagers;
import bbc.mobile.news.v3.ui.preference.SettingsActivity;
import bbc.mobile.news.v3.ui.preference.SignInView;
import bbc.mobile.news.v3.ui.preference.SignInViewBinder;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.widget.ActionBarCenteredView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import uk.co.quarator.signin.SignInConfig;
import uk.co.quarator.signin.SignInPopupConfig;

@Deprecated
public final class MenuToolbarConfiguration implements ToolbarConfiguration, NavigationView.OnNavigationItemSelectedListener {

  private final GestureDetector.SimpleOnGestureListener logoGestureListener;
  private final AppConfigurationProvider appConfigurationProvider;
  private final FeatureConfigurationProvider featureConfigurationProvider;
  private final SignInViewBinder signInViewBinder;
  private final MenuActionProvider menuActionProvider;
  private final FragmentActivity fragmentActivity;

  /**
   * Set in bind and used later by item selection and the icon click, so bind must run before
   * either.
   */
  private DrawerLayout drawerLayout;
  private ActionBarDrawerToggle drawerToggle;
  private Menu menu;

  /**
   * Static, so one value is shared by every instance and outlives the instance that set it; it
   * stays null until a popup config arrives.
   */
  private static String whyRegisterUrl;

  public MenuToolbarConfiguration(GestureDetector.SimpleOnGestureListener logoGestureListener,
      AppConfigurationProvider appConfigurationProvider,
      FeatureConfigurationProvider featureConfigurationProvider,
      SignInViewBinder signInViewBinder, MenuActionProvider menuActionProvider,
      FragmentActivity fragmentActivity) {
    this.logoGestureListener = logoGestureListener;
    this.appConfigurationProvider = appConfigurationProvider;
    this.featureConfigurationProvider = featureConfigurationProvider;
    this.signInViewBinder = signInViewBinder;
    this.menuActionProvider = menuActionProvider;
    this.fragmentActivity = fragmentActivity;
  }

  private void bindSignInView(NavigationView navigationView, AppCompatActivity activity,
      SignInConfig s) throws Exception {
    // When sign-in is disabled, nothing here runs and the popup config is not requested.
    if (s.isEnabled()) {
      View header = navigationView.getHeaderView(0);
      SignInView signInView = header.findViewById(R.id.sign_in_view);
      // The first header of the navigation view holds the sign-in view. The binder also gets the
      // menu item that links to the why-sign-in page, which relies on menu having been set in
      // bind.
      signInViewBinder.bind(signInView, activity, menu.findItem(R.id.nav_why_sign_in_bbc_webpage));
      signInView.setVisibility(View.VISIBLE);

      featureConfigurationProvider.getSignInPopup()
          .subscribe(this::handleSignInPopup);
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void bind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {

    Toolbar toolbar = navigationViewProvider.getToolbar();

    drawerLayout = navigationViewProvider.getDrawerLayout();

    drawerLayout.setScrimColor(0xbb000000);

    drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, R.string.drawer_open,
        R.string.drawer_close) {
      @Override
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);

        AccessibilityUtils.sendAccessibleTextAlert(view,
            activity.getString(R.string.drawer_closed));
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

        AccessibilityUtils.sendAccessibleTextAlert(drawerView,
            activity.getString(R.string.drawer_opened));
      }
    };

    NavigationView navigationView = drawerLayout.findViewById(R.id.navigation_drawer);
    navigationView.setNavigationItemSelectedListener(this);

    // Assigned before the subscription below, because bindSignInView reads this field when the
    // sign-in config arrives.
    menu = navigationView.getMenu();
    this.featureConfigurationProvider.getSignIn()
        .subscribe(s -> bindSignInView(navigationView, activity, s));
    // These four items are hidden on every bind, whatever the sign-in result.
    menu.findItem(R.id.nav_debug_section).setVisible(false);
    menu.findItem(R.id.nav_internal_settings).setVisible(false);
    menu.findItem(R.id.nav_vendor_settings).setVisible(false);
    menu.findItem(R.id.nav_privacy).setVisible(false);
    drawerToggle.setDrawerIndicatorEnabled(true);
    drawerToggle.syncState();

    drawerLayout.addDrawerListener(drawerToggle);

    DrawerArrowDrawable indicator = new DrawerArrowDrawable(activity);
    indicator.setProgress(0);
    // The toolbar shows a plain menu icon drawable rather than an arrow drawable.
    toolbar.setNavigationIcon(R.drawable.ic_menu);

    final View centredView = new ActionBarCenteredView(activity, logoGestureListener);
    toolbar.addView(centredView);

    toolbar.setNavigationContentDescription(R.string.drawer_content_description);
    // The icon only opens the drawer; closing is left to the drawer layout and to item selection.
    toolbar.setNavigationOnClickListener(view -> openDrawerOnClick(view));
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

    // A new listener is added on each selection and removes itself once it has acted, so the
    // action runs after the close animation rather than over the open drawer.
    drawerLayout.addDrawerListener(
        new ItemIdDrawerListener(drawerLayout, appConfigurationProvider, menuItem.getItemId(),
            menuActionProvider, fragmentActivity));

    drawerLayout.closeDrawer(GravityCompat.START);
    // Returning true shows the item as selected in the navigation view.
    return true;
  }

  @Override
  public void unbind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
    navigationViewProvider.getToolbar()
        .setNavigationOnClickListener(null);
    navigationViewProvider.getDrawerLayout()
        .removeDrawerListener(drawerToggle);
    // Also releases the sign-in binding that bindSignInView made.
    this.signInViewBinder.unbind();
  }

  static String getWhyRegisterUrl() {
    return whyRegisterUrl;
  }

  private void handleSignInPopup(SignInPopupConfig signInPopupConfig) throws Exception {
    setWhyRegisterUrl(signInPopupConfig.getWhyRegisterURL());
  }

  private void openDrawerOnClick(View v) {
    drawerLayout.openDrawer(GravityCompat.START);
  }

  private void setWhyRegisterUrl(String newWhyRegisterUrl) {
    whyRegisterUrl = newWhyRegisterUrl;
  }

  /**
   * One-shot listener that carries the chosen item's id. It waits for the drawer to reach the
   * closed position, runs the matching action, then detaches itself.
   */
  private static class ItemIdDrawerListener extends DrawerLayout.SimpleDrawerListener {

    private final DrawerLayout drawerLayout;
    private final AppConfigurationProvider appConfigurationProvider;
    @IdRes
    private final int itemId;
    private final MenuActionProvider menuActionProvider;
    private final FragmentActivity fragmentActivity;

    ItemIdDrawerListener(DrawerLayout drawerLayout,
        AppConfigurationProvider appConfigurationProvider, @IdRes int itemId,
        MenuActionProvider menuActionProvider, FragmentActivity fragmentActivity) {
      this.drawerLayout = drawerLayout;
      this.appConfigurationProvider = appConfigurationProvider;
      this.itemId = itemId;
      this.menuActionProvider = menuActionProvider;
      this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
      // slideOffset 0 means fully closed; earlier callbacks with values such as 0.4 pass through
      // without doing anything.
      if (slideOffset == 0) {
        Context ctx = drawerLayout.getContext();
        switch (itemId) {
          case R.id.nav_app_info:
            ctx.startActivity(
                new Intent(ctx.getApplicationContext(), SubMenuSettingsActivity.class));
            break;
          case R.id.nav_settings:
            ctx.startActivity(SettingsActivity.createLaunchSettingsIntent(ctx));
            break;
          case R.id.nav_privacy:
            menuActionProvider.privacySettings(fragmentActivity);
            break;
          case R.id.nav_more_apps:
            // Any failure while reading the store URI, parsing it or finding an app to open it
            // shows a short snackbar instead of an exception.
            try {
              final String moreAppsUrl = appConfigurationProvider.getMediaATStoreUri();
              Intent intent = new Intent(Intent.ACTION_VIEW);
              intent.setData(Uri.parse(moreAppsUrl));
              ctx.startActivity(intent);
            } catch (Exception e) {
              BBCSnackbar.make(drawerLayout, R.string.missing_google_play, Snackbar.LENGTH_SHORT)
                  .show();
            }
            break;
          case R.id.nav_vendor_settings:
            // The manager may be absent, and then this item does nothing.
            DeveloperSettingsManager manager = DistributionManagers.get(
                DeveloperSettingsManager.class);
            if (manager != null) {
              manager.openVendorSettings(ctx);
            }
            break;
          case R.id.nav_internal_settings:
            manager = DistributionManagers.get(DeveloperSettingsManager.class);
            if (manager != null) {
              manager.openInternalSettings(ctx);
            }
            break;
          case R.id.nav_why_sign_in_bbc_webpage:
            // Reads the static URL set from the popup config; if none has arrived, the item does
            // nothing. The live web page opener is tried first, and the generic URL opener is used
            // only when it returns false.
            String url = MenuToolbarConfiguration.getWhyRegisterUrl();
            if (url != null) {
              if (!InAppBrowserHelper.openLiveWebPage(ctx, url)) {
                InAppBrowserHelper.openUrl(ctx, url, null);
              }
            }
            break;
          default:
            break;
        }
        // Removal happens only inside the closed-position branch, so a slide that never reaches 0
        // keeps the listener waiting for the next close.
        drawerLayout.removeDrawerListener(this);
      }
    }
  }
}
