/*
 * Binds the media badge include, a ConstraintLayout root holding a duration label and an image.
 * The root is also exposed as mediaBadgeBox, so those two fields refer to the same view. bind
 * requires badge_duration and then badge_image beneath the root, and throws with the name of the
 * first one missing. inflate creates the view detached and attaches it only when asked.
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

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.cell.contentcardchrysalis.R;

public final class MediaBadgeIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView badgeDuration;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout mediaBadgeBox;

  private MediaBadgeIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView badgeDuration, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout mediaBadgeBox) {
    this.rootView = rootView;
    this.badgeDuration = badgeDuration;
    this.badgeImage = badgeImage;
    this.mediaBadgeBox = mediaBadgeBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaBadgeIncludeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // If both children are absent, the message names badge_duration, since it is checked first.
      id = R.id.badge_duration;
      MaterialTextView badgeDuration = ViewBindings.findChildViewById(rootView, id);
      if (badgeDuration == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The cast happens after both lookups. A root of another type that has both children passes
      // the checks and then fails here with ClassCastException. The root needs no lookup because
      // it is itself the box.
      ConstraintLayout mediaBadgeBox = (ConstraintLayout) rootView;

      return new MediaBadgeIncludeBinding((ConstraintLayout) rootView, badgeDuration, badgeImage,
          mediaBadgeBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MediaBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller must add
    // getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaBadgeIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout parameters; the add below is the only
    // attach step and requires parent to be non-null.
    View root = inflater.inflate(R.layout.media_badge_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
