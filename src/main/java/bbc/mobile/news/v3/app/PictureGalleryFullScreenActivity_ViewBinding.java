/*
 * ButterKnife binding that finds R.id.container in the source view and sets it as the activity's
 * mContainer. unbind clears both the field and the target, so unbinding twice throws.
 */
package bbc.mobile.news.v3.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PictureGalleryFullScreenActivity_ViewBinding<T extends PictureGalleryFullScreenActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PictureGalleryFullScreenActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding a second time throws, because the target is dropped on the first call; the
        // field is cleared through the local copy after that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
    }
}
