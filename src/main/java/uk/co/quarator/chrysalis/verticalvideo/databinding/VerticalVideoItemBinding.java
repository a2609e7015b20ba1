/*
 * Binds the vertical_video_item layout to an image placeholder, an image progress bar and a media
 * container under a ConstraintLayout root. inflate creates the view without attaching it,
 * optionally adds it to a parent, and then passes it to bind. bind finds each child by ID and
 * throws a NullPointerException naming the first one that is missing.
 */
package uk.co.quarator.chrysalis.verticalvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.verticalvideo.R;

public final class VerticalVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vvItemImagePlaceholder;

  @NonNull
  public final ProgressBar vvItemImageProgressbar;

  @NonNull
  public final FrameLayout vvItemMediaContainer;

  private VerticalVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vvItemImagePlaceholder, @NonNull ProgressBar vvItemImageProgressbar,
      @NonNull FrameLayout vvItemMediaContainer) {
    this.rootView = rootView;
    this.vvItemImagePlaceholder = vvItemImagePlaceholder;
    this.vvItemImageProgressbar = vvItemImageProgressbar;
    this.vvItemMediaContainer = vvItemMediaContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the returned view is the item layout itself; the parent
    // only supplies layout params unless attachToParent is set.
    View root = inflater.inflate(R.layout.vertical_video_item, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVideoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run placeholder, progress bar, media container; id is set before each, so a break
    // reports the first absent view. For example, a layout missing only the media container passes
    // the first two checks and fails naming vv_item_media_container.
    missingId: {
      id = R.id.vv_item_image_placeholder;
      ImageView vvItemImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vvItemImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.vv_item_image_progressbar;
      ProgressBar vvItemImageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (vvItemImageProgressbar == null) {
        break missingId;
      }

      id = R.id.vv_item_media_container;
      FrameLayout vvItemMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (vvItemMediaContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three children are found, so a root of
      // another type throws ClassCastException instead of the missing-view message.
      return new VerticalVideoItemBinding((ConstraintLayout) rootView, vvItemImagePlaceholder,
          vvItemImageProgressbar, vvItemMediaContainer);
    }
    // Converts the numeric ID to its resource name so the exception identifies the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
