/*
 * Binds the include_item_layout_primary_time views, which inflate straight into a parent the
 * caller provides. inflate insists on that parent, attaches the layout to it and binds the parent
 * as root. bind searches below the root for the primary time TextView and throws with its resource
 * name when it is absent. The binding then exposes the parent and that label.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class IncludeItemLayoutPrimaryTimeBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView itemLayoutPrimaryTime;

  private IncludeItemLayoutPrimaryTimeBinding(@NonNull View rootView,
      @NonNull TextView itemLayoutPrimaryTime) {
    this.root = rootView;
    this.itemLayoutPrimaryTime = itemLayoutPrimaryTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeItemLayoutPrimaryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because it becomes the binding's root; there is no inflate overload
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout to parent, so the lookup in bind runs against
    // parent and its descendants.
    inflater.inflate(R.layout.include_item_layout_primary_time, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeItemLayoutPrimaryTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_layout_primary_time;
      TextView itemLayoutPrimaryTime = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutPrimaryTime == null) {
        break missingId;
      }

      // No cast is applied to rootView, so the binding accepts whatever View type the caller's
      // parent is.
      return new IncludeItemLayoutPrimaryTimeBinding(rootView, itemLayoutPrimaryTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
