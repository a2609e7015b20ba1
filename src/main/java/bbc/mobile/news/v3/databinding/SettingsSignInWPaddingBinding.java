/*
 * Wraps a layout whose root is itself a SignInView and exposes it both through getRoot and as
 * signInView. There are no child lookups, so bind can fail only on a null or wrongly typed root.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.preference.SignInView;

public final class SettingsSignInWPaddingBinding implements ViewBinding {
  @NonNull
  private final SignInView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final SignInView signInView;

  private SettingsSignInWPaddingBinding(@NonNull SignInView rootView,
      @NonNull SignInView signInView) {
    this.rootView = rootView;
    this.signInView = signInView;
  }

  @Override
  @NonNull
  public SignInView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSignInWPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSignInWPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_sign_in_w_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSignInWPaddingBinding bind(@NonNull View rootView) {
    // With no lookups to fail, this null check is the only guard before the casts below. Those
    // casts throw ClassCastException for a view that is not a SignInView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SignInView signInView = (SignInView) rootView;

    return new SettingsSignInWPaddingBinding((SignInView) rootView, signInView);
  }
}
