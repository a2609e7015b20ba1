/*
 * Binds the activity_deep_linking layout, whose root LinearLayout is also exposed as container;
 * there are no child lookups, so binding only casts the root.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

/**
 * A view binding for {@link LinearLayout} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link LinearLayout} view.
 *
 */
public final class ActivityDeepLinkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  private ActivityDeepLinkingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.root = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDeepLinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepLinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so attachment happens in one place, by addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deep_linking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepLinkingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // An explicit check is needed because the cast below would let a null through without
      // failing.
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout makes this cast throw ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new ActivityDeepLinkingBinding((LinearLayout) rootView, container);
  }
}
