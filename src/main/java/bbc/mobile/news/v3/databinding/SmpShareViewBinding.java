/*
 * Binds a share button layout that is inflated straight into a required parent. The parent becomes
 * the binding's root, and bind finds the share ImageView among its descendants, throwing a
 * NullPointerException naming shareButton if it is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this overload attach the inflated views to it, which is why bind
    // receives parent rather than the return value.
    inflater.inflate(R.layout.smp_share_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SmpShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so any view holding the button can serve
      // as root.
      return new SmpShareViewBinding(rootView, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
