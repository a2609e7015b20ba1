/*
 * Wraps the activity_smpui layout so callers get typed references to its root ConstraintLayout,
 * the close button and the smp_container FrameLayout. Callers either inflate the layout through
 * inflate, which then hands the root to bind, or call bind on an already inflated root. bind looks
 * up each child by ID and builds the object only when both are found.
 */
package uk.co.quarator.chrysalis.smpuidemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.smpuidemo.R;

/**
 * Use this class to access your layouts' views without
 * the need to use findViewById or similar methods.
 */
public final class ActivitySmpuiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout smpContainer;

  private ActivitySmpuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout smpContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.smpContainer = smpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmpuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmpuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can still supply layout parameters.
    // Attaching is then done by hand below, so bind always receives the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_smpui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmpuiBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When the labelled block is left early it still holds
    // the ID that was not found, and that ID's resource name goes into the exception message.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.smp_container;
      FrameLayout smpContainer = ViewBindings.findChildViewById(rootView, id);
      if (smpContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root of that type.
      return new ActivitySmpuiBinding((ConstraintLayout) rootView, closeButton, smpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
