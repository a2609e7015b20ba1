/*
 * Supplies the views for a search screen. inflate loads the search toolbar layout and uses
 * ButterKnife to bind the content frame, search field and toolbar into the three fields, and the
 * getters then return those views. Each getter checks its field through Preconditions, because the
 * fields stay null until inflate has bound them. The layout has no drawer.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Preconditions;

import butterknife.BindView;
import butterknife.ButterKnife;

@Deprecated
public final class SearchNavigationViewProvider implements NavigationViewProvider {

    @BindView(R.id.content)
    FrameLayout mContent;
    @BindView(R.id.search)
    EditText mSearchView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @NonNull
    @Override
    public FrameLayout getContentLayout() {
        Preconditions.checkNotNull(mContent, "inflate method must be called first");
        return mContent;
    }

    @Override
    @Nullable
    public DrawerLayout getDrawerLayout() {
        // Callers such as ToolbarDelegate.bind check for null and skip drawer setup when it is
        // returned.
        return null;
    }

    @NonNull
    public TextView getSearchView() {
        Preconditions.checkNotNull(mSearchView, "inflate method must be called first");
        return mSearchView;
    }

    @NonNull
    @Override
    public Toolbar getToolbar() {
        Preconditions.checkNotNull(mToolbar, "inflate method must be called first");
        return mToolbar;
    }

    @Override
    public ViewGroup inflate(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        ViewGroup furniture = (ViewGroup) inflater.inflate(R.layout.search_toolbar_furniture, container, attachToRoot);
        // Binding fills every annotated field from the inflated tree, so this call is what makes
        // the getters usable; the same root is returned to the caller.
        ButterKnife.bind(this, furniture);

        return furniture;
    }
}
