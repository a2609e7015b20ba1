/*
 * Binds view_item_newstream_primary: the LinearLayout root, which also serves as container, plus
 * six required children found by id. Both inflate overloads inflate the layout without attaching
 * it, add it to parent when asked, and hand the root to bind. bind casts the root first, then
 * looks the children up in a fixed order. The first absent child ends the search and is reported
 * by resource name in a NullPointerException.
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

public final class ViewItemNewstreamPrimaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object getRoot() returns, since bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BBCNewsImageView itemImage;

  @NonNull
  public final TextView itemLayoutName;

  @NonNull
  public final TextView newstreamHeader;

  @NonNull
  public final TextView newstreamPromoCounter;

  @NonNull
  public final ImageView newstreamPromoIcStack;

  @NonNull
  public final TextView newstreamPromoWatchLabel;

  private ViewItemNewstreamPrimaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull BBCNewsImageView itemImage,
      @NonNull TextView itemLayoutName, @NonNull TextView newstreamHeader,
      @NonNull TextView newstreamPromoCounter, @NonNull ImageView newstreamPromoIcStack,
      @NonNull TextView newstreamPromoWatchLabel) {
    this.rootView = rootView;
    this.container = container;
    this.itemImage = itemImage;
    this.itemLayoutName = itemLayoutName;
    this.newstreamHeader = newstreamHeader;
    this.newstreamPromoCounter = newstreamPromoCounter;
    this.newstreamPromoIcStack = newstreamPromoIcStack;
    this.newstreamPromoWatchLabel = newstreamPromoWatchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemNewstreamPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemNewstreamPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView on it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_item_newstream_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemNewstreamPrimaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any child is checked, so a root that is not a LinearLayout fails
      // with ClassCastException even if every child exists. No break can happen before id is first
      // assigned.
      LinearLayout container = (LinearLayout) rootView;

      // The order is item_image, item_layout_name, newstream_header, newstream_promo_counter,
      // newstream_promo_ic_stack, newstream_promo_watch_label. If newstream_promo_counter and
      // newstream_promo_watch_label are both missing, three lookups pass, the fourth breaks, and
      // the message names newstream_promo_counter.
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

      id = R.id.newstream_header;
      TextView newstreamHeader = ViewBindings.findChildViewById(rootView, id);
      if (newstreamHeader == null) {
        break missingId;
      }

      id = R.id.newstream_promo_counter;
      TextView newstreamPromoCounter = ViewBindings.findChildViewById(rootView, id);
      if (newstreamPromoCounter == null) {
        break missingId;
      }

      id = R.id.newstream_promo_ic_stack;
      ImageView newstreamPromoIcStack = ViewBindings.findChildViewById(rootView, id);
      if (newstreamPromoIcStack == null) {
        break missingId;
      }

      id = R.id.newstream_promo_watch_label;
      TextView newstreamPromoWatchLabel = ViewBindings.findChildViewById(rootView, id);
      if (newstreamPromoWatchLabel == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new ViewItemNewstreamPrimaryBinding((LinearLayout) rootView, container, itemImage,
          itemLayoutName, newstreamHeader, newstreamPromoCounter, newstreamPromoIcStack,
          newstreamPromoWatchLabel);
    }
    // Reached only by a break, with id still holding the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
