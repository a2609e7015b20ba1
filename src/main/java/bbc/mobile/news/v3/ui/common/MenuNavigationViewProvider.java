/*
 * Supplies the toolbar, drawer layout and content frame for screens that use the menu-style
 * layout. inflate inflates that layout and lets ButterKnife bind the three view fields. The
 * getters return those fields without further checks, so they hold null until inflate has run.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import bbc.mobile.news.v3.R;

import butterknife.BindView;
import butterknife.ButterKnife;

@Deprecated
public class MenuNavigationViewProvider implements NavigationViewProvider {

    @BindView(R.id.content)
    FrameLayout mContent;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public ViewGroup inflate(LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // When attachToParent is true and a parent is given, the returned group is the parent, and
        // binding still finds the views inside it.
        ViewGroup result = (ViewGroup) inflater.inflate(R.layout.menu_toolbar_furniture, parent, attachToParent);
        ButterKnife.bind(this, result);
        return result;
    }

    @NonNull
    @Override
    public FrameLayout getContentLayout() {
        return mContent;
    }

    /**
     * Marked nullable, so callers should allow for a null drawer layout, as before inflate.
     */
    @Nullable
    @Override
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    @NonNull
    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }
}
