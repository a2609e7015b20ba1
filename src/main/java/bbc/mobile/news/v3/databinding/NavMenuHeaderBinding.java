/*
 * Binds the navigation menu header, a LinearLayout whose only looked-up child is the login
 * TextView. bind resolves that child and throws a NullPointerException with its resource name if
 * it is absent. The root is exposed a second time as navMenuHeader.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;

public final class NavMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginTextview;

  @NonNull
  public final LinearLayout navMenuHeader;

  private NavMenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView loginTextview,
      @NonNull LinearLayout navMenuHeader) {
    this.rootView = rootView;
    this.loginTextview = loginTextview;
    this.navMenuHeader = navMenuHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header is inflated without attaching, so the returned view is the header itself. When
    // attachToParent is true it is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.nav_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavMenuHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.login_textview;
      TextView loginTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginTextview == null) {
        break missingId;
      }

      // Taken from the root directly because the child lookup never considers the root view
      // itself. This field and getRoot return the same object.
      LinearLayout navMenuHeader = (LinearLayout) rootView;

      return new NavMenuHeaderBinding((LinearLayout) rootView, loginTextview, navMenuHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
