/*
 * Ties the item_search_footer layout to a binding that holds a FrameLayout root and the one
 * ProgressBar inside it. bind finds the bar by id and throws a NullPointerException naming
 * search_progress when the bar is absent.
 */
package uk.co.quarator.chrysalis.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.search.R;

public final class ItemSearchFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar searchProgress;

  private ItemSearchFooterBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar searchProgress) {
    this.rootView = rootView;
    this.searchProgress = searchProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and then added by hand, because inflate(...,
    // true) would return the parent instead of the new root. When attachToParent is true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // Only one view is looked up, but the same labelled-block form is kept. A failed lookup leaves
    // the block with the id already set to R.id.search_progress.
    missingId: {
      id = R.id.search_progress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      // The cast runs only after the bar is found. A root that is not a FrameLayout then throws
      // ClassCastException instead of the missing-view exception.
      return new ItemSearchFooterBinding((FrameLayout) rootView, searchProgress);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // search_progress entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
