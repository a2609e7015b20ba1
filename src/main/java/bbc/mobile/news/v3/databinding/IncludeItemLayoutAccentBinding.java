/*
 * Binds the include_item_layout_accent views, which are inflated straight into a caller's parent
 * instead of getting their own root. inflate therefore needs a parent and returns a binding whose
 * root is that parent. bind then finds the accent view among the parent's descendants by id and
 * throws with the id's resource name if it is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class IncludeItemLayoutAccentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View itemLayoutAccent;

  private IncludeItemLayoutAccentBinding(@NonNull View rootView, @NonNull View itemLayoutAccent) {
    this.root = rootView;
    this.itemLayoutAccent = itemLayoutAccent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeItemLayoutAccentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are added to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind searches parent, not the
    // returned view.
    inflater.inflate(R.layout.include_item_layout_accent, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeItemLayoutAccentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_layout_accent;
      View itemLayoutAccent = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutAccent == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View, including the caller's parent, can
      // serve as root.
      return new IncludeItemLayoutAccentBinding(rootView, itemLayoutAccent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
