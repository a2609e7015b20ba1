/*
 * ButterKnife binding that looks up R.id.container in the source view and assigns it to the
 * activity's mContainer. unbind nulls that field and drops the target, so a second unbind throws.
 */
package bbc.mobile.news.v3.app;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CollectionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view has R.id.container or it is not a FrameLayout, naming the field in the
    // message.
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
