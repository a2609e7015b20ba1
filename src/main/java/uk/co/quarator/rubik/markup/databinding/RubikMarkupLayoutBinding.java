/*
 * Wraps a layout made of a single MaterialTextView, which is also the root, so no child views are
 * looked up. inflate creates the view without attaching it, adds it to parent only when asked, and
 * hands it to bind, which null-checks and casts it.
 */
package uk.co.quarator.rubik.markup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.markup.R;

public final class RubikMarkupLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private RubikMarkupLayoutBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikMarkupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikMarkupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rubik_markup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikMarkupLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is a different view type.
    return new RubikMarkupLayoutBinding((MaterialTextView) rootView);
  }
}
