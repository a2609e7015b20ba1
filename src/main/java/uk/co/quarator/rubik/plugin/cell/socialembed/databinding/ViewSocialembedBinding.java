/*
 * Looks up the loading view, the preview image and the web view of the view_socialembed layout
 * under a FrameLayout root and keeps them together. Both inflate overloads inflate the layout
 * detached, with the parent only supplying layout params, and attach it only when asked. They then
 * call bind, which checks the three ids in a fixed order and stops at the first one missing.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.socialembed.R;
import uk.co.quarator.rubik.plugin.cell.socialembed.view.EmbeddedHtmlLoadingView;
import uk.co.quarator.rubik.plugin.cell.socialembed.view.EmbeddedHtmlWebView;

/**
 * An instance exists only when all three views were found; the private constructor leaves inflate
 * and bind as the only ways in.
 */
public final class ViewSocialembedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmbeddedHtmlLoadingView loadingView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final EmbeddedHtmlWebView webview;

  private ViewSocialembedBinding(@NonNull FrameLayout rootView,
      @NonNull EmbeddedHtmlLoadingView loadingView, @NonNull ImageView previewImage,
      @NonNull EmbeddedHtmlWebView webview) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.previewImage = previewImage;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialembedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSocialembedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_socialembed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialembedBinding bind(@NonNull View rootView) {
    int id;
    // After a failed lookup, id holds that view's id, and the thrown message gives its full
    // resource name.
    missingId: {
      id = R.id.loadingView;
      EmbeddedHtmlLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.webview;
      EmbeddedHtmlWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewSocialembedBinding((FrameLayout) rootView, loadingView, previewImage, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
