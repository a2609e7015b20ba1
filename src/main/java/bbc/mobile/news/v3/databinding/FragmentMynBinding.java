/*
 * Binds the fragment_myn layout, a CoordinatorLayout root with two required children: a
 * FrameLayout content area and a RecyclerView of topics. bind looks them up in that order and
 * builds the binding only when both exist; otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class FragmentMynBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout mynContent;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  private FragmentMynBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout mynContent,
      @NonNull RecyclerView topicsRecyclerView) {
    this.rootView = rootView;
    this.mynContent = mynContent;
    this.topicsRecyclerView = topicsRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMynBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so the returned view is the layout root; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_myn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMynBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If myn_content is missing, the RecyclerView is never looked up and the error names
      // myn_content even when both views are absent.
      id = R.id.myn_content;
      FrameLayout mynContent = ViewBindings.findChildViewById(rootView, id);
      if (mynContent == null) {
        break missingId;
      }

      id = R.id.topics_recycler_view;
      RecyclerView topicsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes a CoordinatorLayout root; another root type throws ClassCastException
      // after both lookups succeed.
      return new FragmentMynBinding((CoordinatorLayout) rootView, mynContent, topicsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
