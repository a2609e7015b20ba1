/*
 * Holds the ContentCardLayout root of the small_vertical_promo_card layout, with no child view
 * references. Callers inflate through either inflate overload or pass an existing root to bind.
 */
package mobile.bbc.news.v3.indexui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobile.bbc.news.v3.indexui.R;

import uk.co.quarator.rubik.contentcard.ContentCardLayout;

public final class SmallVerticalPromoCardBinding implements ViewBinding {
  @NonNull
  private final ContentCardLayout rootView;

  private SmallVerticalPromoCardBinding(@NonNull ContentCardLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallVerticalPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallVerticalPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Adding the view to the parent happens below
    // and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.small_vertical_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallVerticalPromoCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than ContentCardLayout throws ClassCastException here.
    return new SmallVerticalPromoCardBinding((ContentCardLayout) rootView);
  }
}
