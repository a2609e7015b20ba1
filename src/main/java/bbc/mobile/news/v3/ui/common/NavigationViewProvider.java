package bbc.mobile.news.v3.ui.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The navigation frame of a screen: it inflates the views that hold the toolbar, the optional
 * navigation drawer and the content.
 */
public interface NavigationViewProvider {

    /**
     * @return the frame's root view
     */
    ViewGroup inflate(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);

    @NonNull
    FrameLayout getContentLayout();

    /**
     * @return the drawer, or null where the frame has none
     */
    @Nullable
    DrawerLayout getDrawerLayout();

    @NonNull
    Toolbar getToolbar();
}
