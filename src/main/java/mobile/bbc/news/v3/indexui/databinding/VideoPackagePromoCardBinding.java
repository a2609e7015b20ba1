/*
 * Wraps the video_package_promo_card layout, whose root, unlike the other promo cards here, is a
 * plain ConstraintLayout rather than a ContentCardLayout. No child views are bound. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package mobile.bbc.news.v3.indexui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mobile.bbc.news.v3.indexui.R;

public final class VideoPackagePromoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoPackagePromoCardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPackagePromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPackagePromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added by addView, so the parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.video_package_promo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPackagePromoCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException.
    return new VideoPackagePromoCardBinding((ConstraintLayout) rootView);
  }
}
