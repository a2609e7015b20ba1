package uk.co.quarator.rubik.copyright.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.copyright.R;

public final class RubikItemCopyrightBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView copyrightItemTitle;

  private RubikItemCopyrightBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView copyrightItemTitle) {
    this.rootView = rootView;
    this.copyrightItemTitle = copyrightItemTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the MaterialTextView itself; attaching it to
    // parent happens on the next line.
    View root = inflater.inflate(R.layout.rubik_item_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemCopyrightBinding bind(@NonNull View rootView) {
    // Without this check, a null passed despite @NonNull would survive the cast and be stored in
    // both fields; instead it fails at once with a NullPointerException labeled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView, such as a plain TextView, fails this cast with
    // ClassCastException.
    MaterialTextView copyrightItemTitle = (MaterialTextView) rootView;

    return new RubikItemCopyrightBinding((MaterialTextView) rootView, copyrightItemTitle);
  }
}
