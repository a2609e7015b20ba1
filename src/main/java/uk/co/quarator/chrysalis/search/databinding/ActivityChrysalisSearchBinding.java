/*
 * Ties the activity_chrysalis_search layout to a binding whose root is itself a
 * FragmentContainerView. bind needs no child lookup: it casts the root and exposes that one object
 * both through getRoot() and as searchContainer.
 */
package uk.co.quarator.chrysalis.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.search.R;

public final class ActivityChrysalisSearchBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView searchContainer;

  private ActivityChrysalisSearchBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView searchContainer) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChrysalisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChrysalisSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand afterwards, because inflate(...,
    // true) would return the parent instead of this root. When attachToParent is true, the parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_chrysalis_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChrysalisSearchBinding bind(@NonNull View rootView) {
    // No id lookup runs here that would fail on a null view. This check keeps a binding from being
    // built around a null root and reports the argument name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. searchContainer and the root are
    // the same object.
    FragmentContainerView searchContainer = (FragmentContainerView) rootView;

    return new ActivityChrysalisSearchBinding((FragmentContainerView) rootView, searchContainer);
  }
}
