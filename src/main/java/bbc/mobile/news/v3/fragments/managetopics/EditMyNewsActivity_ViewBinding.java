/*
 * Binds EditMyNewsActivity's mContainer field to the R.id.container view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditMyNewsActivity_ViewBinding implements Unbinder {
    private EditMyNewsActivity target;

    @UiThread
    public EditMyNewsActivity_ViewBinding(EditMyNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMyNewsActivity_ViewBinding(EditMyNewsActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMyNewsActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
    }
}
