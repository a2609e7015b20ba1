/*
 * Binds the navigation drawer group row: a RelativeLayout with a collapse ImageView, a divider and
 * the platform text1 TextView. The two inflate overloads create the tree and pass it to bind,
 * which checks the children in the order collapse, divider, text1. id holds the ID being checked,
 * so the exception names the first one missing. For example, a layout lacking both collapse and
 * divider reports only collapse.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class NavDrawerGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collapse;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text1;

  private NavDrawerGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView collapse,
      @NonNull View divider, @NonNull TextView text1) {
    this.rootView = rootView;
    this.collapse = collapse;
    this.divider = divider;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params, and false means the result is the
    // new root rather than parent. Attaching is left to addView.
    View root = inflater.inflate(R.layout.nav_drawer_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.collapse;
      // findChildViewById searches only below the root, so a root view carrying this ID would not
      // match.
      ImageView collapse = ViewBindings.findChildViewById(rootView, id);
      if (collapse == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new NavDrawerGroupItemBinding((RelativeLayout) rootView, collapse, divider, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
