/*
 * Binds the include_default_loading layout, a FrameLayout holding one SynchronizedProgressBar.
 * Either inflate overload builds the tree and passes it to bind. bind finds the progress bar by id
 * and throws with its resource name if it is absent. Otherwise it wraps the root and the bar in a
 * binding whose fields never change.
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
import bbc.mobile.news.v3.widget.SynchronizedProgressBar;

public final class IncludeDefaultLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final SynchronizedProgressBar progress;

  private IncludeDefaultLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull SynchronizedProgressBar progress) {
    this.root = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDefaultLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach gives parent-based layout parameters; attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.include_default_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDefaultLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The lookup finds progress among the root's descendants; the root's own id is not matched,
      // and a view with that id but another type fails the implicit cast.
      id = R.id.progress;
      SynchronizedProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new IncludeDefaultLoadingBinding((FrameLayout) rootView, progress);
    }
    // Only one id is ever checked, so the message always ends in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
