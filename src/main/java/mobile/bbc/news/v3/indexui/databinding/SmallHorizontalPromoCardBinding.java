/*
 * Wraps the small_horizontal_promo_card layout and exposes just its ContentCardLayout root through
 * getRoot. Inflation goes through the two inflate overloads. The shorter one passes no parent and
 * does not attach, and both finish in bind.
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

public final class SmallHorizontalPromoCardBinding implements ViewBinding {
  @NonNull
  private final ContentCardLayout rootView;

  private SmallHorizontalPromoCardBinding(@NonNull ContentCardLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallHorizontalPromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallHorizontalPromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent explicitly only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.small_horizontal_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallHorizontalPromoCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, this cast is the only type check, and any other root type
    // throws ClassCastException.
    return new SmallHorizontalPromoCardBinding((ContentCardLayout) rootView);
  }
}
