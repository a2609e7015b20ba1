/*
 * Binds the preference_sync_footer layout. Its root is a single MaterialTextView, exposed both as
 * the root and as message.
 */
package uk.co.quarator.chrysalis.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.settings.R;

public final class PreferenceSyncFooterBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView message;

  private PreferenceSyncFooterBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSyncFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSyncFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that bind receives the text view itself and not
    // the parent. Attaching, when asked for, happens only afterwards.
    View root = inflater.inflate(R.layout.preference_sync_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSyncFooterBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so without this check a cast of null would pass and produce a
    // binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // message and the root are the same view. A root of any other type throws ClassCastException.
    MaterialTextView message = (MaterialTextView) rootView;

    return new PreferenceSyncFooterBinding((MaterialTextView) rootView, message);
  }
}
