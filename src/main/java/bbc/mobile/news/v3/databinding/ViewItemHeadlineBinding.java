/*
 * Binds view_item_headline to typed fields: four required child views, the root exposed a second
 * time as mainView, and a nested LayoutTimestampSectionWPaddingBinding built from the
 * timestamp_container view. inflate creates the layout and defers to bind. bind checks each id in
 * turn and throws NullPointerException naming the first missing one. An exception from the nested
 * bind propagates out unchanged.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

public final class ViewItemHeadlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final BBCNewsImageView itemImage;

  @NonNull
  public final TextView itemLayoutIconLive;

  @NonNull
  public final TextView itemLayoutName;

  @NonNull
  public final RelativeLayout mainView;

  /**
   * This is a nested binding object, not a view; it is built from the view found at
   * timestamp_container.
   */
  @NonNull
  public final LayoutTimestampSectionWPaddingBinding timestampContainer;

  private ViewItemHeadlineBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout imageContainer, @NonNull BBCNewsImageView itemImage,
      @NonNull TextView itemLayoutIconLive, @NonNull TextView itemLayoutName,
      @NonNull RelativeLayout mainView,
      @NonNull LayoutTimestampSectionWPaddingBinding timestampContainer) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.itemImage = itemImage;
    this.itemLayoutIconLive = itemLayoutIconLive;
    this.itemLayoutName = itemLayoutName;
    this.mainView = mainView;
    this.timestampContainer = timestampContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. When attachToParent is true, parent
    // must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.view_item_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemHeadlineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run image_container, item_image, item_layout_icon_live, item_layout_name, then
      // timestamp_container. If item_image and timestamp_container are both missing, the break
      // comes at item_image and the message names it.
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.item_image;
      BBCNewsImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_layout_icon_live;
      TextView itemLayoutIconLive = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutIconLive == null) {
        break missingId;
      }

      id = R.id.item_layout_name;
      TextView itemLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutName == null) {
        break missingId;
      }

      // mainView needs no lookup because it is rootView cast to RelativeLayout. So mainView and
      // getRoot() return the same object, and any other root type throws ClassCastException here.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.timestamp_container;
      View timestampContainer = ViewBindings.findChildViewById(rootView, id);
      if (timestampContainer == null) {
        break missingId;
      }
      // The nested bind runs only after timestamp_container is found non-null. An exception it
      // throws leaves this method directly rather than reaching the missing-id message below.
      LayoutTimestampSectionWPaddingBinding binding_timestampContainer = LayoutTimestampSectionWPaddingBinding.bind(timestampContainer);

      return new ViewItemHeadlineBinding((RelativeLayout) rootView, imageContainer, itemImage,
          itemLayoutIconLive, itemLayoutName, mainView, binding_timestampContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
