/*
 * Inflates the fullscreen image item layout and keeps typed references to its root
 * ConstraintLayout, a PhotoView, a RichTextCaptionView and two plain Views found by id. Both
 * inflate overloads lead into bind. bind looks up each child in a fixed order and then either
 * builds the holder through the private constructor or throws, naming the first id it could not
 * find. Callers get instances only through inflate or bind and then read the public final fields.
 */
package uk.co.quarator.rubik.image_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import uk.co.quarator.rubik.image_new.R;
import uk.co.quarator.rubik.image_new.RichTextCaptionView;

public final class RubikItemNewFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View imageItemVerticalLineLeft;

  @NonNull
  public final View imageItemVerticalLineRight;

  @NonNull
  public final PhotoView rubikGalleryImage;

  @NonNull
  public final RichTextCaptionView rubikGalleryRichTextCaption;

  /**
   * Private, so an instance exists only after bind has found every required child.
   */
  private RubikItemNewFullscreenImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View imageItemVerticalLineLeft, @NonNull View imageItemVerticalLineRight,
      @NonNull PhotoView rubikGalleryImage,
      @NonNull RichTextCaptionView rubikGalleryRichTextCaption) {
    this.rootView = rootView;
    this.imageItemVerticalLineLeft = imageItemVerticalLineLeft;
    this.imageItemVerticalLineRight = imageItemVerticalLineRight;
    this.rubikGalleryImage = rubikGalleryImage;
    this.rubikGalleryRichTextCaption = rubikGalleryRichTextCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemNewFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied and
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemNewFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the view by hand when attachToParent is true, so bind
    // receives the layout's own root rather than the parent. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rubik_item_new_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemNewFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break out of the labelled block leaves the failing id
    // in place. For example, if only the right line is absent, id still equals
    // R.id.image_item_vertical_line_right when the message is built.
    missingId: {
      id = R.id.image_item_vertical_line_left;
      View imageItemVerticalLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageItemVerticalLineLeft == null) {
        break missingId;
      }

      id = R.id.image_item_vertical_line_right;
      View imageItemVerticalLineRight = ViewBindings.findChildViewById(rootView, id);
      if (imageItemVerticalLineRight == null) {
        break missingId;
      }

      id = R.id.rubik_gallery_image;
      PhotoView rubikGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryImage == null) {
        break missingId;
      }

      id = R.id.rubik_gallery_rich_text_caption;
      RichTextCaptionView rubikGalleryRichTextCaption = ViewBindings.findChildViewById(rootView, id);
      if (rubikGalleryRichTextCaption == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new RubikItemNewFullscreenImageBinding((ConstraintLayout) rootView,
          imageItemVerticalLineLeft, imageItemVerticalLineRight, rubikGalleryImage,
          rubikGalleryRichTextCaption);
    }
    // Reached only by a break; getResourceName turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
