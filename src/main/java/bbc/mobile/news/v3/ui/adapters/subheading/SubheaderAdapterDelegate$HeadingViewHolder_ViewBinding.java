/*
 * Binds the header view holder's heading field to the heading view of the inflated item, and
 * clears that field on unbind.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubheaderAdapterDelegate$HeadingViewHolder_ViewBinding implements Unbinder {
  private SubheaderAdapterDelegate.HeadingViewHolder target;

  @UiThread
  public SubheaderAdapterDelegate$HeadingViewHolder_ViewBinding(
      SubheaderAdapterDelegate.HeadingViewHolder target, View source) {
    this.target = target;

    // Throws when the holder is built if the layout lacks a TextView with this id.
    target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubheaderAdapterDelegate.HeadingViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heading = null;
  }
}
