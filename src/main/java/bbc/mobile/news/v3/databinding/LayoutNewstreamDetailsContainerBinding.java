/*
 * Holds a details-container layout whose root LinearLayout is itself the only exposed view, so
 * bind does no child lookups and cannot fail on a missing id. inflate builds the view from the
 * layout resource, attaches it if asked, and then delegates to bind.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

public final class LayoutNewstreamDetailsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newstreamDetailsContainer;

  private LayoutNewstreamDetailsContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newstreamDetailsContainer) {
    this.rootView = rootView;
    this.newstreamDetailsContainer = newstreamDetailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewstreamDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewstreamDetailsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_newstream_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewstreamDetailsContainerBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly despite the annotation, so a caller passing null gets an
    // error that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and rootView are the same object. A root that is not a LinearLayout
    // fails with ClassCastException here.
    LinearLayout newstreamDetailsContainer = (LinearLayout) rootView;

    return new LayoutNewstreamDetailsContainerBinding((LinearLayout) rootView,
        newstreamDetailsContainer);
  }
}
