/*
 * Connects rubik_item_video_package_promo_card to typed fields. inflate always inflates the layout
 * unattached, adds it to the parent only on request, then passes the root to bind. bind looks up
 * the four children in the order count, image, second image, info, and builds the binding only if
 * all four are found. The first one missing ends the lookup with an exception that names its id.
 */
package uk.co.quarator.rubik.videopackage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.videopackage.R;

/**
 * Binding of the video package card: two stacked images that cross-fade, the video count and the
 * last-updated line.
 */
public final class RubikItemVideoPackagePromoCardBinding implements ViewBinding {
  /**
   * getRoot returns this root, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoPackageCount;

  @NonNull
  public final ImageView videoPackageImage;

  @NonNull
  public final ImageView videoPackageImage2;

  @NonNull
  public final TextView videoPackageInfo;

  private RubikItemVideoPackagePromoCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView videoPackageCount, @NonNull ImageView videoPackageImage,
      @NonNull ImageView videoPackageImage2, @NonNull TextView videoPackageInfo) {
    this.rootView = rootView;
    this.videoPackageCount = videoPackageCount;
    this.videoPackageImage = videoPackageImage;
    this.videoPackageImage2 = videoPackageImage2;
    this.videoPackageInfo = videoPackageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemVideoPackagePromoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters written on the layout's root tag are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemVideoPackagePromoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, because inflating attached would return the parent, not
    // the card root that bind expects.
    View root = inflater.inflate(R.layout.rubik_item_video_package_promo_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemVideoPackagePromoCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the missing view.
    missingId: {
      id = R.id.video_package_count;
      // findChildViewById searches only the views below the root, never the root itself. If the
      // root is not a ViewGroup, every lookup returns null, so bind fails at video_package_count.
      TextView videoPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (videoPackageCount == null) {
        break missingId;
      }

      id = R.id.video_package_image;
      ImageView videoPackageImage = ViewBindings.findChildViewById(rootView, id);
      if (videoPackageImage == null) {
        break missingId;
      }

      id = R.id.video_package_image2;
      ImageView videoPackageImage2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPackageImage2 == null) {
        break missingId;
      }

      id = R.id.video_package_info;
      TextView videoPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoPackageInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RubikItemVideoPackagePromoCardBinding((LinearLayout) rootView, videoPackageCount,
          videoPackageImage, videoPackageImage2, videoPackageInfo);
    }
    // For example, if only video_package_image2 is absent, the exception names that id, and the
    // info view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
