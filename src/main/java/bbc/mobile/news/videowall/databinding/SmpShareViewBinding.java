/*
 * Binds the single share ImageView of the smp_share_view layout. As in the item binding, inflate
 * adds the layout into the required parent and binds the parent, so the binding's root is the
 * caller's container rather than a new view.
 */
package bbc.mobile.news.videowall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.videowall.R;

public final class SmpShareViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shareButton;

  private SmpShareViewBinding(@NonNull View rootView, @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmpShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached into it and it becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.smp_share_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SmpShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required view; if it is absent, the exception names shareButton's
      // resource name.
      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new SmpShareViewBinding(rootView, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
