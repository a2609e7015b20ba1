/*
 * Binds the content hint layout's close button and message TextViews to typed fields. The layout
 * is inflated straight into a required parent, and that parent becomes the binding root. bind
 * searches the parent for both children and throws a NullPointerException naming the first id it
 * cannot find.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class WtContentHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView wtCloseButton;

  @NonNull
  public final TextView wtHintMessage;

  private WtContentHintBinding(@NonNull View rootView, @NonNull TextView wtCloseButton,
      @NonNull TextView wtHintMessage) {
    this.rootView = rootView;
    this.wtCloseButton = wtCloseButton;
    this.wtHintMessage = wtHintMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WtContentHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so the check is explicit, because
    // the layout needs a container to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent, so parent rather than a
    // separate layout root is given to bind, and getRoot later returns the container.
    inflater.inflate(R.layout.wt_content_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static WtContentHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, close button first and then message. If both are missing, only the
    // close button id is reported.
    missingId: {
      id = R.id.wt_close_button;
      TextView wtCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (wtCloseButton == null) {
        break missingId;
      }

      id = R.id.wt_hint_message;
      TextView wtHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (wtHintMessage == null) {
        break missingId;
      }

      return new WtContentHintBinding(rootView, wtCloseButton, wtHintMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
