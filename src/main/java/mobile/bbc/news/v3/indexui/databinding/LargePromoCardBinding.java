/*
 * Gives typed access to the root of the large_promo_card layout, a ContentCardLayout, and nothing
 * else. The inflate overloads inflate that layout and hand it to bind.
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

public final class LargePromoCardBinding implements ViewBinding {
  @NonNull
  private final ContentCardLayout rootView;

  private LargePromoCardBinding(@NonNull ContentCardLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargePromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargePromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. When attachToParent is true the
    // view is added explicitly, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.large_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargePromoCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind does no child lookups, so the only checks are the null test and this cast, which throws
    // ClassCastException for other view types.
    return new LargePromoCardBinding((ContentCardLayout) rootView);
  }
}
