/*
 * Binds the small badge include, a ConstraintLayout root holding one image. The root is exposed
 * both through getRoot and as mediaBadgeBox, the same name MediaBadgeIncludeBinding uses for its
 * root, though this layout has no duration label. bind needs only badge_image beneath the root.
 * inflate creates the view detached and attaches it on request.
 */
package uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class SmallBadgeIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout mediaBadgeBox;

  private SmallBadgeIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeImage, @NonNull ConstraintLayout mediaBadgeBox) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.mediaBadgeBox = mediaBadgeBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallBadgeIncludeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast comes after the image lookup, so a root of another type that has the image fails
      // with ClassCastException instead of the missing-view message.
      ConstraintLayout mediaBadgeBox = (ConstraintLayout) rootView;

      return new SmallBadgeIncludeBinding((ConstraintLayout) rootView, badgeImage, mediaBadgeBox);
    }
    // Only badge_image can be named here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SmallBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; attachToParent set to true
    // requires a non-null parent for the add below.
    View root = inflater.inflate(R.layout.small_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
