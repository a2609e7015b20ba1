/*
 * Connects an activity's action bar to a toolbar supplied by a NavigationViewProvider and lets a
 * ToolbarConfiguration decorate that toolbar. bind makes the toolbar the support action bar,
 * colours the drawer's status bar area when a drawer exists, applies the configuration, and lets
 * content lay out behind the system bars. unbind clears the action bar and lets the configuration
 * undo its setup. The constructor that takes a bare Toolbar wraps it in a provider that answers
 * only getToolbar and getDrawerLayout.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import bbc.mobile.news.v3.R;

@Deprecated
public final class ToolbarDelegate {

    private final AppCompatActivity activity;
    private final NavigationViewProvider navigationViewProvider;
    private final ToolbarConfiguration toolbarConfiguration;

    public ToolbarDelegate(AppCompatActivity activity, Toolbar toolbar, ToolbarConfiguration toolbarConfiguration) {
        // The wrapper has no drawer, so bind skips the status bar colouring for delegates built
        // this way.
        this(activity, new WrappingToolbarNavigationViewProvider(toolbar), toolbarConfiguration);
    }

    public ToolbarDelegate(AppCompatActivity activity, NavigationViewProvider navigationViewProvider, ToolbarConfiguration toolbarConfiguration) {
        this.activity = activity;
        this.navigationViewProvider = navigationViewProvider;
        this.toolbarConfiguration = toolbarConfiguration;
    }

    public void bind() {
        this.activity.setSupportActionBar(this.navigationViewProvider.getToolbar());
        // getDrawerLayout is called a second time inside the branch rather than being stored, so
        // the provider must return the same drawer on both calls.
        if (this.navigationViewProvider.getDrawerLayout() != null) {
            this.navigationViewProvider.getDrawerLayout().setStatusBarBackground(R.color.index_red);
        }
        this.toolbarConfiguration.bind(this.activity, this.navigationViewProvider);
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the window content extend under the
        // status bar, with insets that stay steady as system UI visibility changes.
        this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void unbind() {
        this.activity.setSupportActionBar(null);
        // The configuration receives the same activity and provider it was bound with, so it can
        // reach the toolbar to remove what it set.
        this.toolbarConfiguration.unbind(this.activity, this.navigationViewProvider);
    }

    private static class WrappingToolbarNavigationViewProvider implements NavigationViewProvider {

        private final Toolbar toolbar;

        WrappingToolbarNavigationViewProvider(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @NonNull
        @Override
        public FrameLayout getContentLayout() {
            // Only the toolbar is wrapped, so asking for a content frame or calling inflate
            // throws.
            throw new RuntimeException("Not implemented");
        }

        @Override
        @Nullable
        public DrawerLayout getDrawerLayout() {
            return null;
        }

        @NonNull
        @Override
        public Toolbar getToolbar() {
            return this.toolbar;
        }

        @Override
        public ViewGroup inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
            throw new RuntimeException("Not implemented");
        }
    }
}
