/*
 * Looks up the required FrameLayout with id container in the source view and assigns it to the
 * target's mContainer; the lookup fails if the view is missing or has another type. unbind clears
 * that field and the target, and a second unbind throws because target is already null.
 */
package bbc.mobile.news.v3.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectionPagerActivity_ViewBinding<T extends CollectionPagerActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public CollectionPagerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mContainer = null;

        this.target = null;
    }
}
