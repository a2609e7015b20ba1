/*
 * Ties the item_related_results layout to a binding whose root is a single MaterialTextView. bind
 * does no child lookup. It casts the root and exposes that one view both through getRoot() and as
 * relatedResults.
 */
package uk.co.quarator.chrysalis.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.search.R;

public final class ItemRelatedResultsBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView relatedResults;

  private ItemRelatedResultsBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView relatedResults) {
    this.rootView = rootView;
    this.relatedResults = relatedResults;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by hand afterwards, because inflate(...,
    // true) would return the parent rather than this view. The parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_related_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedResultsBinding bind(@NonNull View rootView) {
    // There is no id lookup here to fail on null. This check keeps a null view from becoming a
    // binding and names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MaterialTextView throws ClassCastException here. relatedResults and
    // the root are the same object.
    MaterialTextView relatedResults = (MaterialTextView) rootView;

    return new ItemRelatedResultsBinding((MaterialTextView) rootView, relatedResults);
  }
}
