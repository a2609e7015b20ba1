/*
 * Adds the views of rubik_media_layout to a required parent and then calls bind on that parent.
 * The caption text and the media container frame are therefore looked up across the parent's whole
 * subtree, including any views it already held.
 */
package uk.co.quarator.rubik.plugin.cell.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.media.R;

/**
 * Binding for rubik_media_layout, a merge layout: getRoot returns the parent passed to inflate,
 * which holds the media container and the caption.
 */
public final class RubikMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mediaItemCaption;

  @NonNull
  public final FrameLayout mediaViewContainer;

  private RubikMediaLayoutBinding(@NonNull View rootView, @NonNull TextView mediaItemCaption,
      @NonNull FrameLayout mediaViewContainer) {
    this.rootView = rootView;
    this.mediaItemCaption = mediaItemCaption;
    this.mediaViewContainer = mediaViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since the merged views need a parent to be added
    // to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate adds the views to parent straight away.
    inflater.inflate(R.layout.rubik_media_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RubikMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first id not found ends the block with id still set to it, and the error message names
    // it through getResourceName.
    missingId: {
      id = R.id.mediaItemCaption;
      TextView mediaItemCaption = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemCaption == null) {
        break missingId;
      }

      id = R.id.mediaViewContainer;
      FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      // No cast is made, so any View type works as the root.
      return new RubikMediaLayoutBinding(rootView, mediaItemCaption, mediaViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
