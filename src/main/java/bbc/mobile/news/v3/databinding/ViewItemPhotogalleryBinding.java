/*
 * Binds view_item_photogallery, which mixes required and optional children. itemLayoutName, the
 * first two gallery images and itemLayoutSummary must be present, while images, the third gallery
 * image and strut may be null. Both inflate overloads defer to bind, which looks up all seven ids
 * in order and breaks out only when a required one is missing. Callers must null-check the three
 * @Nullable fields before using them.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

public final class ViewItemPhotogalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is null when the layout holds no view with id images; bind never rejects its absence.
   */
  @Nullable
  public final LinearLayout images;

  @NonNull
  public final TextView itemLayoutName;

  @NonNull
  public final BBCNewsImageView itemLayoutPhotoGallery1;

  @NonNull
  public final BBCNewsImageView itemLayoutPhotoGallery2;

  /**
   * Optional, so bind accepts a layout that has only the first two gallery images.
   */
  @Nullable
  public final BBCNewsImageView itemLayoutPhotoGallery3;

  @NonNull
  public final TextView itemLayoutSummary;

  @Nullable
  public final View strut;

  private ViewItemPhotogalleryBinding(@NonNull RelativeLayout rootView,
      @Nullable LinearLayout images, @NonNull TextView itemLayoutName,
      @NonNull BBCNewsImageView itemLayoutPhotoGallery1,
      @NonNull BBCNewsImageView itemLayoutPhotoGallery2,
      @Nullable BBCNewsImageView itemLayoutPhotoGallery3, @NonNull TextView itemLayoutSummary,
      @Nullable View strut) {
    this.rootView = rootView;
    this.images = images;
    this.itemLayoutName = itemLayoutName;
    this.itemLayoutPhotoGallery1 = itemLayoutPhotoGallery1;
    this.itemLayoutPhotoGallery2 = itemLayoutPhotoGallery2;
    this.itemLayoutPhotoGallery3 = itemLayoutPhotoGallery3;
    this.itemLayoutSummary = itemLayoutSummary;
    this.strut = strut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPhotogalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPhotogalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_item_photogallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPhotogalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing; optional views may be null.
    int id;
    missingId: {
      // No null check follows this optional lookup, so the next assignment overwrites id and this
      // value can never reach the throw.
      id = R.id.images;
      LinearLayout images = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_layout_name;
      TextView itemLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutName == null) {
        break missingId;
      }

      id = R.id.item_layout_photo_gallery_1;
      BBCNewsImageView itemLayoutPhotoGallery1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutPhotoGallery1 == null) {
        break missingId;
      }

      id = R.id.item_layout_photo_gallery_2;
      BBCNewsImageView itemLayoutPhotoGallery2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutPhotoGallery2 == null) {
        break missingId;
      }

      // Also optional. If item_layout_photo_gallery_3 and item_layout_summary are both absent, the
      // break happens at item_layout_summary and the message names that id, never gallery_3.
      id = R.id.item_layout_photo_gallery_3;
      BBCNewsImageView itemLayoutPhotoGallery3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.item_layout_summary;
      TextView itemLayoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutSummary == null) {
        break missingId;
      }

      // strut is the last lookup and optional, so once item_layout_summary is found, the method
      // always reaches the return.
      id = R.id.strut;
      View strut = ViewBindings.findChildViewById(rootView, id);

      return new ViewItemPhotogalleryBinding((RelativeLayout) rootView, images, itemLayoutName,
          itemLayoutPhotoGallery1, itemLayoutPhotoGallery2, itemLayoutPhotoGallery3,
          itemLayoutSummary, strut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
