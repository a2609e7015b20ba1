package bbc.mobile.news.actionbar;

import android.view.MenuItem;
import android.view.View;

/**
 * A menu item drawn as a view of its own rather than by the platform action bar; its visibility
 * is that of its view.
 */
public abstract class SimpleMenuItem implements MenuItem {

    private final View mView;

    protected SimpleMenuItem(View view) {
        mView = view;
    }

    public void setViewVisible(boolean visible) {
        if (mView != null) {
            mView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
