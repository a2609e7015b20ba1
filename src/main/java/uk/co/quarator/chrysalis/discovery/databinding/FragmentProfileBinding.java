/*
 * Binds the profile layout, rooted in a ConstraintLayout, to typed fields for a divider, four
 * buttons and two text views. inflate builds the view tree and hands it to bind. bind looks up
 * each of the seven children in turn and either returns a binding holding all of them or throws,
 * naming the first one it could not find. The binding keeps no state beyond these final
 * references.
 */
package uk.co.quarator.chrysalis.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.discovery.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View nameDivider;

  @NonNull
  public final MaterialButton privacyCta;

  @NonNull
  public final MaterialButton settingsCta;

  @NonNull
  public final MaterialButton signOutCta;

  @NonNull
  public final MaterialButton tosCta;

  @NonNull
  public final MaterialTextView userAvatar;

  @NonNull
  public final MaterialTextView userName;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull View nameDivider,
      @NonNull MaterialButton privacyCta, @NonNull MaterialButton settingsCta,
      @NonNull MaterialButton signOutCta, @NonNull MaterialButton tosCta,
      @NonNull MaterialTextView userAvatar, @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.nameDivider = nameDivider;
    this.privacyCta = privacyCta;
    this.settingsCta = settingsCta;
    this.signOutCta = signOutCta;
    this.tosCta = tosCta;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when the caller asks to attach, because the root is
    // added by addView below; parent must therefore be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each miss jumps straight to the throw with id left at that
    // view's ID. For example, if both tosCta and userName are absent, the check stops at tosCta
    // and the message names only tosCta.
    missingId: {
      id = R.id.nameDivider;
      View nameDivider = ViewBindings.findChildViewById(rootView, id);
      if (nameDivider == null) {
        break missingId;
      }

      id = R.id.privacyCta;
      MaterialButton privacyCta = ViewBindings.findChildViewById(rootView, id);
      if (privacyCta == null) {
        break missingId;
      }

      id = R.id.settingsCta;
      MaterialButton settingsCta = ViewBindings.findChildViewById(rootView, id);
      if (settingsCta == null) {
        break missingId;
      }

      id = R.id.signOutCta;
      MaterialButton signOutCta = ViewBindings.findChildViewById(rootView, id);
      if (signOutCta == null) {
        break missingId;
      }

      id = R.id.tosCta;
      MaterialButton tosCta = ViewBindings.findChildViewById(rootView, id);
      if (tosCta == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      MaterialTextView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentProfileBinding((ConstraintLayout) rootView, nameDivider, privacyCta,
          settingsCta, signOutCta, tosCta, userAvatar, userName);
    }
    // getResourceName turns the numeric ID back into its full resource name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
