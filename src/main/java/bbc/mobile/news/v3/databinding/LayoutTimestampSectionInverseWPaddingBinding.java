/*
 * Holds the padded inverse timestamp layout and exposes only its LinearLayout root, so bind
 * performs no id lookups. inflate inflates the layout resource, attaches it to the parent if
 * asked, then calls bind.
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

public final class LayoutTimestampSectionInverseWPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutTimestampSectionInverseWPaddingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimestampSectionInverseWPaddingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimestampSectionInverseWPaddingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only. Attaching separately requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_timestamp_section_inverse_w_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimestampSectionInverseWPaddingBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView instead of a failure
    // later on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here. Nothing else
    // about the view is checked.
    return new LayoutTimestampSectionInverseWPaddingBinding((LinearLayout) rootView);
  }
}
