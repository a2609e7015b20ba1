/*
 * Binds the sign-in settings layout: a LinearLayout root holding an image and four TextViews (or,
 * register, sign in, sign out). Callers inflate, optionally attaching to a parent, and receive a
 * binding whose five child fields are all non-null. bind guarantees this by throwing on the first
 * id it cannot find, checked in image, or, register, sign-in, sign-out order.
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

public final class SettingsSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bbcSignInImage;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView signOut;

  private SettingsSignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView bbcSignInImage,
      @NonNull TextView or, @NonNull TextView register, @NonNull TextView signIn,
      @NonNull TextView signOut) {
    this.rootView = rootView;
    this.bbcSignInImage = bbcSignInImage;
    this.or = or;
    this.register = register;
    this.signIn = signIn;
    this.signOut = signOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the root is added only by the addView below. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.settings_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSignInBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break.
    int id;
    missingId: {
      id = R.id.bbc_sign_in_image;
      ImageView bbcSignInImage = ViewBindings.findChildViewById(rootView, id);
      if (bbcSignInImage == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SettingsSignInBinding((LinearLayout) rootView, bbcSignInImage, or, register,
          signIn, signOut);
    }
    // For example, if only sign_out is absent, the first four lookups pass and the reported name
    // ends in id/sign_out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
