/*
 * Wires the three views of an expand row holder to its fields and clears them again on unbind.
 */
package bbc.mobile.news.v3.ui.adapters.chrome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bbc.mobile.news.v3.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Provides the implementation for Butterknife fields.
 */
public class ExpandDelegate$ExpandViewHolder_ViewBinding implements Unbinder {

  private ExpandDelegate.ExpandViewHolder target;

  @UiThread public ExpandDelegate$ExpandViewHolder_ViewBinding(
      ExpandDelegate.ExpandViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the inflated
    // layout; the icon and title lookups also check the view type.
    target.mContainer = Utils.findRequiredView(source, R.id.showmore_layout, "field 'mContainer'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.showmore_title, "field 'mTitle'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    ExpandDelegate.ExpandViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mIcon = null;
    target.mTitle = null;
  }
}
