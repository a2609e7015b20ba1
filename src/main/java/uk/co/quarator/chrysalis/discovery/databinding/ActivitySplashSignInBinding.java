/*
 * Inflates or wraps the splash sign-in layout and exposes its six child views as typed fields.
 * Both inflate overloads inflate without attaching, add the root to parent only when asked, and
 * then call bind. bind is the one place that looks up the views and builds the instance. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.discovery.R;

/**
 * Binding for activity_splash_sign_in. All six child views are required, and the first missing one
 * fails bind.
 */
public final class ActivitySplashSignInBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, unlike the public child view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dsiButtons;

  @NonNull
  public final Button maybeLater;

  @NonNull
  public final LinearLayoutCompat msiButtons;

  @NonNull
  public final Button msiRegisterButton;

  @NonNull
  public final Button msiSignInButton;

  @NonNull
  public final TextView msiTitle;

  private ActivitySplashSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dsiButtons, @NonNull Button maybeLater,
      @NonNull LinearLayoutCompat msiButtons, @NonNull Button msiRegisterButton,
      @NonNull Button msiSignInButton, @NonNull TextView msiTitle) {
    this.rootView = rootView;
    this.dsiButtons = dsiButtons;
    this.maybeLater = maybeLater;
    this.msiButtons = msiButtons;
    this.msiRegisterButton = msiRegisterButton;
    this.msiSignInButton = msiSignInButton;
    this.msiTitle = msiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflated root gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is requested. parent only supplies layout params at
    // this point, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_splash_sign_in, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite @Nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashSignInBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the first view that came back null.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, only the earliest one in
      // this list is reported, starting with dsiButtons.
      id = R.id.dsiButtons;
      LinearLayoutCompat dsiButtons = ViewBindings.findChildViewById(rootView, id);
      if (dsiButtons == null) {
        break missingId;
      }

      id = R.id.maybe_later;
      Button maybeLater = ViewBindings.findChildViewById(rootView, id);
      if (maybeLater == null) {
        break missingId;
      }

      id = R.id.msiButtons;
      LinearLayoutCompat msiButtons = ViewBindings.findChildViewById(rootView, id);
      if (msiButtons == null) {
        break missingId;
      }

      id = R.id.msi_register_button;
      Button msiRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (msiRegisterButton == null) {
        break missingId;
      }

      id = R.id.msi_sign_in_button;
      Button msiSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (msiSignInButton == null) {
        break missingId;
      }

      id = R.id.msiTitle;
      TextView msiTitle = ViewBindings.findChildViewById(rootView, id);
      if (msiTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivitySplashSignInBinding((ConstraintLayout) rootView, dsiButtons, maybeLater,
          msiButtons, msiRegisterButton, msiSignInButton, msiTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
