/*
 * Binds the image layout to typed fields for an ImageView, a MaterialTextView badge, two plain
 * Views and a RichTextCaptionView. The layout's content is inflated straight into a parent
 * supplied by the caller. inflate attaches the content to that parent and then calls bind on the
 * parent itself, so the parent becomes the root. bind searches the root for each child id in turn
 * and throws, naming the first missing id, as soon as a lookup returns null.
 */
package uk.co.quarator.rubik.image_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.rubik.image_new.R;
import uk.co.quarator.rubik.image_new.RichTextCaptionView;

public final class RubikNewImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final MaterialTextView imageItemBadge;

  @NonNull
  public final View imageItemVerticalLineLeft;

  @NonNull
  public final View imageItemVerticalLineRight;

  @NonNull
  public final RichTextCaptionView imageRichTextCaption;

  private RubikNewImageLayoutBinding(@NonNull View rootView, @NonNull ImageView imageItem,
      @NonNull MaterialTextView imageItemBadge, @NonNull View imageItemVerticalLineLeft,
      @NonNull View imageItemVerticalLineRight,
      @NonNull RichTextCaptionView imageRichTextCaption) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.imageItemBadge = imageItemBadge;
    this.imageItemVerticalLineLeft = imageItemVerticalLineLeft;
    this.imageItemVerticalLineRight = imageItemVerticalLineRight;
    this.imageRichTextCaption = imageRichTextCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload; there is no parent-less variant, because the content has to be
   * attached somewhere.
   */
  @NonNull
  public static RubikNewImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated content to parent, which is why the lookups in
    // bind find the children under parent.
    inflater.inflate(R.layout.rubik_new_image_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikNewImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, badge, left line, right line, caption, and only the first
    // absent view is reported.
    missingId: {
      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.image_item_badge;
      MaterialTextView imageItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBadge == null) {
        break missingId;
      }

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

      id = R.id.image_rich_text_caption;
      RichTextCaptionView imageRichTextCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageRichTextCaption == null) {
        break missingId;
      }

      return new RubikNewImageLayoutBinding(rootView, imageItem, imageItemBadge,
          imageItemVerticalLineLeft, imageItemVerticalLineRight, imageRichTextCaption);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
