/*
 * Supplies a full-screen toolbar layout for a screen. inflate loads the layout and binds the
 * toolbar, content frame, drawer and title view. The getters hand these views to the caller. The
 * title setters change text, alignment and, when an accessibility service is on, announce the new
 * text. inflate has to run before any other call.
 */
package bbc.mobile.news.v3.ui.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Preconditions;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.util.AccessibilityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The fields are package-visible so the binding class can assign them directly.
 */
public final class FullScreenNavigationViewProvider implements NavigationViewProvider {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.content) FrameLayout mContent;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayout;
    @BindView(R.id.title) TextView mTitleView;

    @Override
    public ViewGroup inflate(LayoutInflater inflater, @Nullable ViewGroup container, boolean addToRoot) {
        // The fields stay null until this bind runs, so every getter and setter needs inflate
        // first.
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.full_screen_toolbar_furniture, container, addToRoot);
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    @NonNull
    public Toolbar getToolbar() {
        // A call before inflate fails this check instead of returning null.
        Preconditions.checkNotNull(mToolbar, "inflate method must be called first");
        return mToolbar;
    }

    @Override
    @NonNull
    public DrawerLayout getDrawerLayout() {
        // This uses the same inflate-first check as getToolbar.
        Preconditions.checkNotNull(mDrawerLayout, "inflate method must be called first");
        return mDrawerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getContentLayout() {
        Preconditions.checkNotNull(mContent, "inflate method must be called first");
        return mContent;
    }

    /**
     * mTitleView is unchecked, so calling this before inflate throws NullPointerException.
     */
    public void setTitle(int stringRes, boolean centered) {
        mTitleView.setText(stringRes);
        applyTitleAlignment(centered);
        // The announcement only happens with an accessibility service on; the string resource is
        // resolved through the title view's own context.
        if(BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            AccessibilityUtils.sendAccessibleTextAlert(mTitleView, mTitleView.getContext().getString(stringRes));
        }
    }

    /**
     * This works like the resource version, but the given text is both shown and announced.
     */
    public void setTitle(CharSequence charSequence, boolean centered) {
        mTitleView.setText(charSequence);
        applyTitleAlignment(centered);
        if(BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            AccessibilityUtils.sendAccessibleTextAlert(mTitleView, charSequence);
        }
    }

    /**
     * The description becomes the content description, and it is the description, not the title,
     * that is announced.
     */
    public void setTitleAndDescription(String title, String description, boolean centered) {
        mTitleView.setText(title);
        mTitleView.setContentDescription(description);

        applyTitleAlignment(centered);
        if(BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            AccessibilityUtils.sendAccessibleTextAlert(mTitleView, description);
        }
    }

    /**
     * The cast requires the title view's parent to be a Toolbar, so that its layout params are
     * Toolbar.LayoutParams; any other parent throws ClassCastException here.
     */
    private void applyTitleAlignment(boolean centered) {
        final Toolbar.LayoutParams lay = (Toolbar.LayoutParams) mTitleView.getLayoutParams();

        if (centered) {
            lay.gravity = Gravity.CENTER;
        } else {
            lay.gravity = Gravity.START;
        }

        // The changed params are set back on the view so the new gravity takes effect.
        mTitleView.setLayoutParams(lay);
    }
}
