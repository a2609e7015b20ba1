/*
 * Holds the padded timestamp layout through its LinearLayout root alone. No child views are bound,
 * so bind only checks for null and casts. inflate builds the tree from the layout resource and
 * hands it to bind.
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

public final class LayoutTimestampSectionWPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTimestampSectionWPaddingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimestampSectionWPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimestampSectionWPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by an explicit addView after inflation, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_timestamp_section_w_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimestampSectionWPaddingBinding bind(@NonNull View rootView) {
    // Fails fast with the argument name when the root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's shape, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new LayoutTimestampSectionWPaddingBinding((LinearLayout) rootView);
  }
}
