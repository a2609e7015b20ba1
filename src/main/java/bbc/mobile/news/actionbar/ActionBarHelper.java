package bbc.mobile.news.actionbar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ProgressBar;

import bbc.mobile.news.R;

/**
 * The action bar helper of an activity: the activity hands on its create, menu and refresh calls.
 * The platform action bar shows the menu; while a refresh runs, the refresh item shows a spinner.
 */
public class ActionBarHelper {

    protected final Activity mActivity;
    private Menu mOptionsMenu;

    protected ActionBarHelper(Activity activity) {
        mActivity = activity;
    }

    public static ActionBarHelper createInstance(Activity activity) {
        return new ActionBarHelper(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        mOptionsMenu = menu;
        return true;
    }

    public MenuInflater getMenuInflater(MenuInflater superMenuInflater) {
        return superMenuInflater;
    }

    public void invalidateOptionsMenu() {
        mActivity.invalidateOptionsMenu();
    }

    public void setRefreshActionItemState(boolean refreshing) {
        if (mOptionsMenu == null) {
            return;
        }
        MenuItem refreshItem = mOptionsMenu.findItem(R.id.optMenuRefreshAction);
        if (refreshItem != null) {
            refreshItem.setActionView(refreshing ? new ProgressBar(mActivity) : null);
        }
    }
}
