/*
 * Binds the card loading layout, a FrameLayout root holding a SynchronizedProgressBar, to typed
 * fields. Both inflate overloads lead into bind, which looks up the progress bar and throws a
 * NullPointerException naming its ID if the bar is absent. The root itself is returned by getRoot
 * and is also exposed as the loading field.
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

public final class ModuleMyNewsCardLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final SynchronizedProgressBar progress;

  private ModuleMyNewsCardLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loading, @NonNull SynchronizedProgressBar progress) {
    this.rootView = rootView;
    this.loading = loading;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMyNewsCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyNewsCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params from it, while false stops the
    // inflater attaching it. Attaching through the inflater would return parent instead of the new
    // root. Attachment is done by addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_my_news_card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyNewsCardLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      SynchronizedProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root is reused as the loading field rather than looked up, because findChildViewById
      // searches only the root's descendants.
      FrameLayout loading = (FrameLayout) rootView;

      return new ModuleMyNewsCardLoadingBinding((FrameLayout) rootView, loading, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
