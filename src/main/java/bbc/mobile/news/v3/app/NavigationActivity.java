package bbc.mobile.news.v3.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.DeepLinkingFragment;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.widget.ActionBarCenteredView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base activity that owns the side-nav drawer and switches the action bar between
 * hamburger-and-logo and up-button modes.
 */
public class NavigationActivity extends BaseActionBarActivity {
  DrawerLayout mDrawerLayout;
  private ActionBarDrawerToggle mDrawerToggle;
  private NavDrawerFragment mNavDrawer;
  /**
   * Set only by the hamburger click. onDrawerOpened reads it for analytics and resets it, so later
   * swipes report "swipe".
   */
  private boolean mDrawerOpenedFromHamburger = false;

  private final ArrayList<View> mActionViews = new ArrayList<>(); // views representing action buttons, can be hidden and shown as needed
  private ActionBarCenteredView mCenteredView; // replaces title in action bar when showing hamburger and "home" icon

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    mCenteredView = new ActionBarCenteredView(NavigationActivity.this);
    initColoredStripOnKitkat();
    initDrawer();
  }

  private void initDrawer() {
    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    mNavDrawer = (NavDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navDrawer);

    // fixup drawer layout
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // On API 19+ the drawer is pushed down by the status bar height so it starts below the
      // translucent status bar.
      FrameLayout.LayoutParams paddingLp = (FrameLayout.LayoutParams) mDrawerLayout.getLayoutParams();
      paddingLp.topMargin = getStatusBarHeight();
    }
    // ARGB value: alpha 0xBB (187 of 255, about 73%) black over the content behind the open
    // drawer.
    mDrawerLayout.setScrimColor(0xBB000000);

    // Set up drawer open/closed listener
    mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);

        // Any drag brings the action bar back into view, so the crossfade below is visible.
        BaseActionBarActivity.animateAbIn(getActionBarView(), 50);

        // crossfade action buttons with side-nav
        for (View actionView : mActionViews) {
          // slideOffset runs from 0 (closed) to 1 (open). At 0.25 buttons are 0.75 opaque. Fully
          // open gives 0, and they turn INVISIBLE.
          float alpha = 1 - slideOffset;
          actionView.setAlpha(alpha);
          actionView.setVisibility(alpha <= 0f ? View.INVISIBLE : View.VISIBLE);
        }
      }

      @Override
      public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        AccessibilityUtils.sendAccessibleTextAlert(view, NavigationActivity.this.getString(R.string.drawer_closed));
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        AccessibilityUtils.sendAccessibleTextAlert(drawerView, getString(R.string.drawer_opened));
        mNavDrawer.drawerOpened();

        HashMap<String, String> labels = new HashMap<>();
        if (!mDrawerOpenedFromHamburger) {
          labels.put("from", "swipe");
        } else {
          labels.put("from", "hamburger");
        }

        CommonManager.get().getAnalyticsManager().sendAction("load", "side-nav",labels);
        mDrawerOpenedFromHamburger = false;
        // Subclass hook, called only after the analytics event and flag reset.
        NavigationActivity.this.onDrawerOpened();
      }
    };
    mDrawerToggle.setDrawerIndicatorEnabled(true);
    // Matches the indicator to the drawer's current open or closed state.
    mDrawerToggle.syncState();
    mDrawerLayout.setDrawerListener(mDrawerToggle);
  }

  // Paints the strip behind the translucent status bar on KitKat; hidden on other versions
  private void initColoredStripOnKitkat() {
    final View coloredStrip = findViewById(R.id.colored_strip);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
      Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      // for KitKat we paint our translucent status bar with a solid color and adjust as needed
      Utils.setBackground(coloredStrip, getStatusbarBackgroundDrawable());

      ViewGroup.LayoutParams lp = coloredStrip.getLayoutParams();
      lp.height = getStatusBarHeight();
      coloredStrip.setLayoutParams(lp);
    } else {
      coloredStrip.setVisibility(View.GONE);
    }
  }

  @Override
  public boolean onCreatePanelMenu(int featureId, final Menu menu) {
    boolean res = super.onCreatePanelMenu(featureId, menu);

    // Get the action bar views once the action bar has been set up, so we can hide them when the side-nav opens
    final Menu actionMenu = menu;
    // Posted so it runs after the action bar lays out the menu item views. Items without a view,
    // such as overflow entries, are skipped.
    getActionBarView().post(() -> {
      // Cleared first because the panel menu can be created more than once.
      mActionViews.clear();
      for (int i=0; i < actionMenu.size(); i++) {
        int itemId = actionMenu.getItem(i).getItemId();
        View view = getActionBarView().findViewById(itemId);
        if (view != null) {
          mActionViews.add(view);
        }
      }
    });
    return res;
  }

  private boolean shouldDisplayHamburger() { // logic for when we should show the hamburger + home icon in place of the action bar text
    return (getSupportFragmentManager().findFragmentById(R.id.top_level) instanceof TopLevelPagerFragment);
  }

  private boolean shouldDisplayBBCNewsLogo() { // logic for when we should show the BBC News logo in the centre of the action bar
    return getSupportFragmentManager().findFragmentById(R.id.top_level) instanceof TopLevelPagerFragment ||
      getSupportFragmentManager().findFragmentById(R.id.top_level) instanceof DeepLinkingFragment;
  }


  private void setDrawerOpen(boolean open) {
    if (open) {
      mDrawerLayout.openDrawer(Gravity.START);
    } else {
      mDrawerLayout.closeDrawer(Gravity.START);
    }
  }

  public void onRibbonPageClicked(NavDrawerItemModel item) {
    mNavDrawer.setCurrentItem(item);
  }

  public void onNavDrawerItemSelected(NavDrawerItemModel item) {
    setDrawerOpen(false);

    // The 250 ms delay lets the close animation play before the new screen starts.
    mDrawerLayout.postDelayed(() -> {
      navigateTo(item.getIntent(NavigationActivity.this));
    }, 250);
  }

  void navigateTo(Intent intent) {
    // IMPLEMENTED BY SUBCLASS
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // the hamburger icon (only available on the first page)
        if (shouldDisplayHamburger()) {
          mDrawerOpenedFromHamburger = !mDrawerLayout.isDrawerOpen(Gravity.START);
          mNavDrawer.drawerOpening();
          // The hamburger toggles the drawer rather than only opening it.
          setDrawerOpen(!mDrawerLayout.isDrawerOpen(Gravity.START));
          return true;
        } else { // the up button (available on all other pages and articles
          // This branch does not return true, so the click also reaches
          // super.onOptionsItemSelected.
          CommonManager.get().getAnalyticsManager().sendClickAction("up-button", Echo.AnalyticsEventsHelper.emptyLabelMap());
          CommonManager.get().getAnalyticsManager().setReferringAction("from-up-button");
          handleUpNavigationEvent();
          updateActionBarTitle();
        }
    }
    return super.onOptionsItemSelected(item);
  }

  boolean handleUpNavigationEvent() { // is called when the up button is clicked, implemented by the subclass
    return false;
  }

  /**
   * Needs mDrawerToggle, so it must not run before initDrawer in onCreate.
   */
  public void updateActionBarTitle() {
    ActionBar actionBar = getSupportActionBar();

    boolean displayHamburger = shouldDisplayHamburger();
    boolean shouldDisplayLogo = shouldDisplayBBCNewsLogo();

    if (actionBar != null) {
      actionBar.setDisplayUseLogoEnabled(false);
      actionBar.setIcon(android.R.color.transparent); // hide logo, since we want to include it in custom layout
      actionBar.setDisplayShowTitleEnabled(!shouldDisplayLogo); // show title unless the logo is shown
      actionBar.setDisplayShowHomeEnabled(displayHamburger); // show the home/hamburger icon on top-level
      if (displayHamburger) {
        actionBar.setCustomView(mCenteredView); // Use custom action bar view, so we can put logo in center
        actionBar.setDisplayShowCustomEnabled(true);
        // The hamburger layout overrides the title flag set above; the centered custom view
        // carries the text instead.
        actionBar.setDisplayShowTitleEnabled(false);
      } else {
        actionBar.setDisplayShowCustomEnabled(false);
      }
    }

    // update the hamburger if we need to
    mDrawerToggle.setDrawerIndicatorEnabled(displayHamburger);

    if (shouldDisplayLogo) {
      mCenteredView.setText(null); // now we have no text, so logo is drawn instead
    } else {
      // set the text since we don't have the "BBC news" logo
      BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.top_level);
      if (fragment != null) {
        setTitle(fragment.getTitle());
        mCenteredView.setText(fragment.getTitle());
      }
    }
  }

  public NavDrawerFragment getNavDrawer() {
    return mNavDrawer;
  }

  void onDrawerOpened() {
    // IMPLEMENTED BY SUBCLASS
  }
}
