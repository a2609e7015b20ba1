/*
 * Binds the include_item_layout_icon_live views, which inflate directly into a caller-supplied
 * parent. inflate requires that parent, adds the layout to it and binds the parent as root. bind
 * then looks up the live icon TextView below the root by id and throws with the id's resource name
 * when it is missing. The result pairs the parent with that label.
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

public final class IncludeItemLayoutIconLiveBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView itemLayoutIconLive;

  private IncludeItemLayoutIconLiveBinding(@NonNull View rootView,
      @NonNull TextView itemLayoutIconLive) {
    this.root = rootView;
    this.itemLayoutIconLive = itemLayoutIconLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludeItemLayoutIconLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected early because the layout has no root of its own to stand in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the views to parent, which is why
    // parent itself is passed to bind.
    inflater.inflate(R.layout.include_item_layout_icon_live, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeItemLayoutIconLiveBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.item_layout_icon_live;
      TextView itemLayoutIconLive = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutIconLive == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type works as the holder of the icon label.
      return new IncludeItemLayoutIconLiveBinding(rootView, itemLayoutIconLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
