/*
 * Supplies the layout for a screen: a toolbar with a title, a drawer layout and a content frame.
 * inflate must run first. It inflates the layout and has ButterKnife fill the four view fields,
 * which the getters hand out and the title setters write to. Each setTitle variant sets the text,
 * aligns it through setTitleGravity and, when an accessibility service is on, announces the new
 * title.
 */
package bbc.mobile.news.v3.ui.common;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.Preconditions;
import bbc.mobile.news.v3.managers.BBCAccessibilityManager;
import bbc.mobile.news.v3.util.AccessibilityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

@Deprecated
public final class ClassicNavigationViewProvider implements NavigationViewProvider {

    @BindView(R.id.content)
    FrameLayout mContent;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.title)
    TextView mTitleView;

    @Override
    public ViewGroup inflate(LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The result is cast to ViewGroup. When attachToParent is true and a parent is given, the
        // inflater returns that parent rather than the inflated root, and binding still finds the
        // views inside it.
        ViewGroup result = (ViewGroup) inflater.inflate(R.layout.base_toolbar_furniture, parent, attachToParent);
        ButterKnife.bind(this, result);
        return result;
    }

    private void setTitleGravity(boolean center) {
        // The cast requires the title view to be a direct child of the toolbar, since only then
        // are its params Toolbar.LayoutParams.
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) mTitleView.getLayoutParams();
        if (center) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.START;
        }
        mTitleView.setLayoutParams(params);
    }

    @NonNull
    @Override
    public FrameLayout getContentLayout() {
        // Fails fast if called before inflate, while the bound fields are still null; the other
        // two getters do the same check.
        Preconditions.checkNotNull(mContent, "inflate method must be called first");
        return mContent;
    }

    @NonNull
    @Override
    public DrawerLayout getDrawerLayout() {
        Preconditions.checkNotNull(mDrawerLayout, "inflate method must be called first");
        return mDrawerLayout;
    }

    @NonNull
    @Override
    public Toolbar getToolbar() {
        Preconditions.checkNotNull(mToolbar, "inflate method must be called first");
        return mToolbar;
    }

    public void setTitle(int resource, boolean centerAlign) {
        mTitleView.setText(resource);
        setTitleGravity(centerAlign);
        // Announces the resolved string, not the resource id, so the spoken text matches what is
        // shown.
        if (BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            AccessibilityUtils.sendAccessibleTextAlert(mTitleView, mTitleView.getContext().getString(resource));
        }
    }

    public void setTitleWithContentDescription(String title, String contentDescription, boolean centerAlign) {
        mTitleView.setText(title);
        // Screen readers read the content description in place of the visible text, and the same
        // description is what gets announced below.
        mTitleView.setContentDescription(contentDescription);
        setTitleGravity(centerAlign);
        if (BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            AccessibilityUtils.sendAccessibleTextAlert(mTitleView, contentDescription);
        }
    }

    public void setTitle(CharSequence title, boolean centerAlign) {
        mTitleView.setText(title);
        setTitleGravity(centerAlign);
        if (BBCAccessibilityManager.get().isAccessibilityServiceEnabled()) {
            AccessibilityUtils.sendAccessibleTextAlert(mTitleView, title);
        }
    }
}
