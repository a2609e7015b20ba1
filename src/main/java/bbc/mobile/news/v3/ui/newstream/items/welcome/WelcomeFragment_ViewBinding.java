/*
 * Binds WelcomeFragment's five view fields by id from an inflated view and clears them again on
 * unbind. The constructor looks up each id and checks its type. Utils.findRequiredViewAsType
 * throws, naming the field, if a view is missing or of the wrong class. unbind nulls the fields
 * and may run only once per binding.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; null marks the bindings as cleared.
     */
    private WelcomeFragment boundFragment;

    @UiThread
    public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
        boundFragment = target;
        // Each lookup searches the source view's hierarchy, so every id must exist in the inflated
        // layout.
        target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.item_background, "field 'mBackgroundView'", ImageView.class);
        target.mLastUpdatedDate = Utils.findRequiredViewAsType(source, R.id.last_updated_date, "field 'mLastUpdatedDate'", TextView.class);
        target.mCircleWrapperLayout = Utils.findRequiredViewAsType(source, R.id.welcome_circle, "field 'mCircleWrapperLayout'", CircleWrapLayout.class);
        target.mContentMaskLayout = Utils.findRequiredViewAsType(source, R.id.content_mask_layout, "field 'mContentMaskLayout'", MaskLayout.class);
        target.mExitDashView = Utils.findRequiredViewAsType(source, R.id.welcome_exit_dash, "field 'mExitDashView'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WelcomeFragment boundFragment = this.boundFragment;
        // A second unbind on the same binding throws instead of clearing twice.
        if (boundFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped first, so any later unbind call sees the cleared state.
            this.boundFragment = null;
            boundFragment.mBackgroundView = null;
            boundFragment.mLastUpdatedDate = null;
            boundFragment.mCircleWrapperLayout = null;
            boundFragment.mContentMaskLayout = null;
            boundFragment.mExitDashView = null;
        }
    }
}
