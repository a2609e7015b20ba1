/*
 * Binds the activity_settings layout. Its root is itself the FragmentContainerView exposed as
 * settingsContainer, so no child lookup is needed.
 */
package uk.co.quarator.chrysalis.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.settings.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView settingsContainer;

  private ActivitySettingsBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView settingsContainer) {
    this.rootView = rootView;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding whose
    // two fields were both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and settingsContainer are the same object. A root that is not a
    // FragmentContainerView throws ClassCastException here.
    FragmentContainerView settingsContainer = (FragmentContainerView) rootView;

    return new ActivitySettingsBinding((FragmentContainerView) rootView, settingsContainer);
  }
}
