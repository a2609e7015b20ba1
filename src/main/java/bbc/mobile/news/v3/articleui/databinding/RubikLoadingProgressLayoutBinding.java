/*
 * Binds the rubik_loading_progress_layout resource to an object that holds its ConstraintLayout
 * root and its single ProgressBar. inflate builds the view tree and passes it to bind. bind throws
 * a NullPointerException naming the ID if the spinner is absent, and a ClassCastException if the
 * root is not a ConstraintLayout.
 */
package bbc.mobile.news.v3.articleui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bbc.mobile.news.v3.articleui.R;

public final class RubikLoadingProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarSpinner;

  private RubikLoadingProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarSpinner) {
    this.rootView = rootView;
    this.progressBarSpinner = progressBarSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikLoadingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikLoadingProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done afterwards with addView, so
    // the returned root is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.rubik_loading_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikLoadingProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar_spinner;
      // findChildViewById is generic, so no explicit cast is written; a view of another type under
      // this ID fails with ClassCastException at this assignment.
      ProgressBar progressBarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpinner == null) {
        break missingId;
      }

      return new RubikLoadingProgressLayoutBinding((ConstraintLayout) rootView, progressBarSpinner);
    }
    // id can only be R.id.progress_bar_spinner here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
