/*
 * Finds the image, badge and caption views of the image layout by id and keeps them in final
 * fields, so callers reach them without repeated lookups. inflate adds the layout's views to the
 * parent and then passes that same parent to bind. bind checks the three ids in a fixed order and
 * throws on the first one it cannot find.
 */
package uk.co.quarator.rubik.image.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.image.R;

/**
 * Binding of a merge layout: its views are added to the given parent, which is the root.
 */
public final class RubikImageLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageItem;

  @NonNull
  public final TextView imageItemBadge;

  @NonNull
  public final TextView imageItemCaption;

  private RubikImageLayoutBinding(@NonNull View rootView, @NonNull ImageView imageItem,
      @NonNull TextView imageItemBadge, @NonNull TextView imageItemCaption) {
    this.rootView = rootView;
    this.imageItem = imageItem;
    this.imageItemBadge = imageItemBadge;
    this.imageItemCaption = imageItemCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.rubik_image_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id it was
    // looking for. The code after the block turns that id into a resource name for the exception.
    // For example, if the badge is absent, id is R.id.image_item_badge at the break.
    missingId: {
      id = R.id.image_item;
      ImageView imageItem = ViewBindings.findChildViewById(rootView, id);
      if (imageItem == null) {
        break missingId;
      }

      id = R.id.image_item_badge;
      TextView imageItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageItemBadge == null) {
        break missingId;
      }

      id = R.id.image_item_caption;
      TextView imageItemCaption = ViewBindings.findChildViewById(rootView, id);
      if (imageItemCaption == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new RubikImageLayoutBinding(rootView, imageItem, imageItemBadge, imageItemCaption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
