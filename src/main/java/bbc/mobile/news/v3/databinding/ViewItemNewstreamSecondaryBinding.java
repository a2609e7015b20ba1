/*
 * Binds view_item_newstream_secondary's LinearLayout root to three required children: itemImage,
 * itemLayoutName and the ImageView newstreamPlayIcon. inflate creates the view detached, adds it
 * to parent when asked, and passes it to bind. bind fails with NullPointerException naming the
 * first id it cannot find.
 */
package bbc.mobile.news.v3.databinding;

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

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;

public final class ViewItemNewstreamSecondaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BBCNewsImageView itemImage;

  @NonNull
  public final TextView itemLayoutName;

  @NonNull
  public final ImageView newstreamPlayIcon;

  private ViewItemNewstreamSecondaryBinding(@NonNull LinearLayout rootView,
      @NonNull BBCNewsImageView itemImage, @NonNull TextView itemLayoutName,
      @NonNull ImageView newstreamPlayIcon) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayoutName = itemLayoutName;
    this.newstreamPlayIcon = newstreamPlayIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNewstreamSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemNewstreamSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_item_newstream_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNewstreamSecondaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups are checked in order. If only newstream_play_icon is missing, the first two
      // pass, id is left at newstream_play_icon, and the message names that resource.
      id = R.id.item_image;
      BBCNewsImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_layout_name;
      TextView itemLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (itemLayoutName == null) {
        break missingId;
      }

      id = R.id.newstream_play_icon;
      ImageView newstreamPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (newstreamPlayIcon == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root other than a LinearLayout
      // throws ClassCastException here, not the missing-view exception.
      return new ViewItemNewstreamSecondaryBinding((LinearLayout) rootView, itemImage,
          itemLayoutName, newstreamPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
