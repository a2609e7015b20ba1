/*
 * Wraps a progress layout made of a FrameLayout root containing one NewstreamProgressBar. inflate
 * creates the tree from the layout resource and hands it to bind. bind fails with a
 * NullPointerException naming the id if the progress bar child is absent.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;

public final class LayoutNewstreamProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewstreamProgressBar newstreamProgress;

  @NonNull
  public final FrameLayout newstreamProgressContainer;

  private LayoutNewstreamProgressBinding(@NonNull FrameLayout rootView,
      @NonNull NewstreamProgressBar newstreamProgress,
      @NonNull FrameLayout newstreamProgressContainer) {
    this.rootView = rootView;
    this.newstreamProgress = newstreamProgress;
    this.newstreamProgressContainer = newstreamProgressContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewstreamProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewstreamProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching so its layout params apply. With
    // attachToParent true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_newstream_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewstreamProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.newstream_progress;
      // The found view is assigned to NewstreamProgressBar directly, so a view of another type
      // under this id fails with ClassCastException rather than the missing-id error.
      NewstreamProgressBar newstreamProgress = ViewBindings.findChildViewById(rootView, id);
      if (newstreamProgress == null) {
        break missingId;
      }

      // newstreamProgressContainer and the root are one object, so both fields alias the same
      // FrameLayout and no lookup can fail for it.
      FrameLayout newstreamProgressContainer = (FrameLayout) rootView;

      return new LayoutNewstreamProgressBinding((FrameLayout) rootView, newstreamProgress,
          newstreamProgressContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
