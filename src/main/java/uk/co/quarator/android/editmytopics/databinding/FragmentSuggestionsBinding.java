/*
 * Holds the root FrameLayout of fragment_suggestions with its progress bar and suggestions list,
 * found by id. The inflate methods inflate the layout, add it to a parent when asked, and hand the
 * root to bind. bind builds the holder only when both children are found, and otherwise throws a
 * NullPointerException naming the missing view's resource.
 */
package uk.co.quarator.android.editmytopics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.android.editmytopics.R;

/**
 * Binds fragment_suggestions: the list of suggested topics and its progress bar.
 */
public final class FragmentSuggestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar suggestionsProgress;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  private FragmentSuggestionsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar suggestionsProgress, @NonNull RecyclerView suggestionsRecyclerView) {
    this.rootView = rootView;
    this.suggestionsProgress = suggestionsProgress;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, not the parent, so bind
    // searches the right view; adding it by hand afterwards still attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found, and the message names that view.
    missingId: {
      id = R.id.suggestions_progress;
      ProgressBar suggestionsProgress = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsProgress == null) {
        break missingId;
      }

      id = R.id.suggestions_recycler_view;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, the type getRoot returns.
      return new FragmentSuggestionsBinding((FrameLayout) rootView, suggestionsProgress,
          suggestionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
