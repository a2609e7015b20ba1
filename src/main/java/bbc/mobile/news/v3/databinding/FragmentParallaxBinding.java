/*
 * Binds the fragment_parallax layout, a LinearLayout root also exposed as listContent, holding one
 * required RecyclerView looked up by ID. bind casts the root, finds the list and throws a
 * NullPointerException with the resource name if the list is missing.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class FragmentParallaxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listContent;

  @NonNull
  public final RecyclerView listView;

  private FragmentParallaxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listContent, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listContent = listContent;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root, since attaching is done by hand; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParallaxBinding bind(@NonNull View rootView) {
    // The cast happens before the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before list_view is checked.
    LinearLayout listContent = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentParallaxBinding((LinearLayout) rootView, listContent, listView);
    }
    // Reached only when list_view is absent, since id is assigned just once, so the message always
    // names list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
