/*
 * Binds the tab switcher layout, whose root is a RelativeLayout holding one header title TextView,
 * to typed fields. Callers can inflate the layout through either inflate overload, which passes
 * the new root on to bind, or they can hand an already inflated root straight to bind. bind looks
 * up the child by id and throws if it is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class ViewTabSwitcherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLayoutHeaderTitle;

  private ViewTabSwitcherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemLayoutHeaderTitle) {
    this.rootView = rootView;
    this.itemLayoutHeaderTitle = itemLayoutHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only in the explicit addView
    // below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_tab_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabSwitcherBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.item_layout_header_title;
      TextView itemLayoutHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, and any other root type throws
      // ClassCastException.
      return new ViewTabSwitcherBinding((RelativeLayout) rootView, itemLayoutHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
