/*
 * Gives typed access to the rubik_divider layout. The inflate overloads inflate the layout,
 * optionally add it to a parent, and hand the root to bind, which checks it and wraps it. After
 * that, getRoot and sliceDivider both return that same root view.
 */
package uk.co.quarator.rubik.divider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.divider.R;

public final class RubikDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View sliceDivider;

  private RubikDividerBinding(@NonNull View rootView, @NonNull View sliceDivider) {
    this.rootView = rootView;
    this.sliceDivider = sliceDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the value returned is the
    // layout's own root rather than the parent; the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.rubik_divider, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout is the divider line alone, so the root is the line.
    View sliceDivider = rootView;

    return new RubikDividerBinding(rootView, sliceDivider);
  }
}
