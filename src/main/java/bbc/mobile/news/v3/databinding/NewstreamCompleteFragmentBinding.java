/*
 * Binds the newstream completion screen: a FrameLayout root with a text label, a background image,
 * an inner container and a TransparentGLTextureView. inflate creates the tree, optionally adds it
 * to a parent, and passes it to bind. bind checks the four children in declaration order, and once
 * one lookup fails the later IDs are never looked up. The NullPointerException therefore names
 * only the first missing view.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.opengl.TransparentGLTextureView;

public final class NewstreamCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView completeGlobeText;

  @NonNull
  public final ImageView itemBackground;

  @NonNull
  public final FrameLayout newstreamCompleteContainer;

  @NonNull
  public final TransparentGLTextureView pipsTexture;

  private NewstreamCompleteFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView completeGlobeText, @NonNull ImageView itemBackground,
      @NonNull FrameLayout newstreamCompleteContainer,
      @NonNull TransparentGLTextureView pipsTexture) {
    this.rootView = rootView;
    this.completeGlobeText = completeGlobeText;
    this.itemBackground = itemBackground;
    this.newstreamCompleteContainer = newstreamCompleteContainer;
    this.pipsTexture = pipsTexture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstreamCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstreamCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment is deferred to addView so
    // this call returns the inflated root.
    View root = inflater.inflate(R.layout.newstream_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstreamCompleteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the throw below, with
    // id still set to the lookup that failed.
    missingId: {
      id = R.id.complete_globe_text;
      TextView completeGlobeText = ViewBindings.findChildViewById(rootView, id);
      if (completeGlobeText == null) {
        break missingId;
      }

      id = R.id.item_background;
      ImageView itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.newstream_complete_container;
      FrameLayout newstreamCompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (newstreamCompleteContainer == null) {
        break missingId;
      }

      id = R.id.pips_texture;
      // The lookup is generic, so the found view is cast to TransparentGLTextureView on
      // assignment. A view of another class under this ID throws ClassCastException instead of the
      // missing-view error.
      TransparentGLTextureView pipsTexture = ViewBindings.findChildViewById(rootView, id);
      if (pipsTexture == null) {
        break missingId;
      }

      return new NewstreamCompleteFragmentBinding((FrameLayout) rootView, completeGlobeText,
          itemBackground, newstreamCompleteContainer, pipsTexture);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
