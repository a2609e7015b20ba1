/*
 * Turns a toolbar's navigation button into a back arrow labelled with the back string, and unbind
 * removes that button's click listener again.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import bbc.mobile.news.v3.R;

@Deprecated
public class UpNavigationToolbarConfiguration implements ToolbarConfiguration {
    private static void handleNavigationClick(AppCompatActivity activity, View v) {
        // onSupportNavigateUp returns false when up navigation was not performed, and the activity
        // is then finished, so the button always leaves the screen one way or the other.
        if (!activity.onSupportNavigateUp()) {
            activity.finish();
        }
    }

    @Override
    public void bind(final AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(activity);
        // A progress of 1 draws the drawable fully as an arrow rather than as the three-line menu
        // shape.
        drawerArrowDrawable.setProgress(1f);

        navigationViewProvider.getToolbar().setNavigationIcon(drawerArrowDrawable);
        navigationViewProvider.getToolbar().setNavigationContentDescription(R.string.back);
        navigationViewProvider.getToolbar().setNavigationOnClickListener(v -> handleNavigationClick(activity, v));
    }

    @Override
    public void unbind(AppCompatActivity activity, NavigationViewProvider navigationViewProvider) {
        navigationViewProvider.getToolbar().setNavigationOnClickListener(null);
    }
}
