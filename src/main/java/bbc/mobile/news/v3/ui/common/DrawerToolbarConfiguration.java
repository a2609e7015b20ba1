/*
 * Wires a navigation drawer into a toolbar screen. bind takes the toolbar and drawer layout from a
 * NavigationViewProvider and inflates the drawer container. It adds the drawer fragment once and
 * puts a centred logo view into the toolbar. It then hooks up an ActionBarDrawerToggle that fades
 * the toolbar action views as the drawer slides and announces opening and closing for
 * accessibility. The toggle is kept in a field so that unbind can remove that same listener and
 * clear the toolbar's navigation click.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.NavDrawerFragment;
import bbc.mobile.news.v3.util.AccessibilityUtils;
import bbc.mobile.news.v3.util.ActionBarUtils;
import bbc.mobile.news.v3.widget.ActionBarCenteredView;

@Deprecated
public final class DrawerToolbarConfiguration implements ToolbarConfiguration {

    private final FragmentManager fragmentManager;
    private final GestureDetector.SimpleOnGestureListener logoGestureListener;
    private ActionBarDrawerToggle drawerToggle;

    public DrawerToolbarConfiguration(FragmentManager fragmentManager,
                                      GestureDetector.SimpleOnGestureListener logoGestureListener) {
        this.fragmentManager = fragmentManager;
        this.logoGestureListener = logoGestureListener;

    }

    @Override
    public void bind(AppCompatActivity activity, NavigationViewProvider drawerLayoutProvider) {

        Toolbar toolbar = drawerLayoutProvider.getToolbar();

        final DrawerLayout drawerLayout = drawerLayoutProvider.getDrawerLayout();

        // The container is attached here so that R.id.drawer_container exists before the fragment
        // transaction below adds into it.
        LayoutInflater.from(activity).inflate(R.layout.drawer_container, drawerLayout, true);

        // The tag check stops a second drawer fragment being added when bind runs again, for
        // instance after the fragment manager has restored the earlier one on recreation.
        if (fragmentManager.findFragmentByTag("drawer_fragment") == null) {
            Fragment drawerFragment = NavDrawerFragment.newInstance();
            fragmentManager.beginTransaction()
                    .add(R.id.drawer_container, drawerFragment, "drawer_fragment")
                    .commit();
        }

        final View centredView = new ActionBarCenteredView(activity, logoGestureListener);
        toolbar.addView(centredView);

        // ARGB colour with alpha 0xbb, which is 187 of 255, over black, so content behind the open
        // drawer is darkened by about 73 percent.
        drawerLayout.setScrimColor(0xbb000000);

        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                ActionBarUtils.animateAbIn(toolbar, 50);
                Menu menu = toolbar.getMenu();
                // Fades each action view as the drawer opens: at slideOffset 0.25 the alpha is
                // 0.75, and once the offset reaches 1 the alpha is 0 and the view is also made
                // invisible so it takes no touches. Items without an action view are skipped.
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem menuItem = menu.getItem(i);
                    View view = menuItem.getActionView();

                    if (view != null) {
                        view.setAlpha(1.0f - slideOffset);

                        int visibility = View.VISIBLE;
                        if ((1.0f - slideOffset) <= 0.0f) {
                            visibility = View.INVISIBLE;
                        }
                        view.setVisibility(visibility);
                    }
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                AccessibilityUtils.sendAccessibleTextAlert(drawerView, activity.getString(R.string.drawer_closed));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                AccessibilityUtils.sendAccessibleTextAlert(drawerView, activity.getString(R.string.drawer_opened));
            }
        };

        drawerToggle.setDrawerIndicatorEnabled(true);
        // Brings the toggle's state in line with whether the drawer is currently open.
        drawerToggle.syncState();

        drawerLayout.addDrawerListener(drawerToggle);

        // A new arrow drawable at progress 0 shows the three-line menu shape, and this drawable is
        // what the toolbar displays.
        final DrawerArrowDrawable indicator = new DrawerArrowDrawable(activity);
        indicator.setProgress(0);
        toolbar.setNavigationIcon(indicator);

        // Tapping the navigation icon only opens the drawer and never closes it.
        toolbar.setNavigationOnClickListener(view -> openDrawerOnClick(drawerLayout, view));
    }

    @Override
    public void unbind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        navigationViewProvider.getToolbar().setNavigationOnClickListener(null);
        // Removing the listener needs the same toggle instance that bind created.
        navigationViewProvider.getDrawerLayout().removeDrawerListener(drawerToggle);
    }

    private static void openDrawerOnClick(DrawerLayout drawerLayout, View view) {
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
