/*
 * Inflates the full screen gallery fragment layout and holds its FrameLayout root, a RecyclerView
 * list, a loading ProgressBar and the root again as listContainer. bind looks up the list, then
 * the progress bar, and builds the binding only if both exist; otherwise it throws with the
 * missing view's resource name.
 */
package bbc.mobile.news.v3.articleui.databinding;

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

import bbc.mobile.news.v3.articleui.R;

public final class FragmentFullScreenGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView articleItemList;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar loadingPlaceholder;

  private FragmentFullScreenGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView articleItemList, @NonNull FrameLayout listContainer,
      @NonNull ProgressBar loadingPlaceholder) {
    this.rootView = rootView;
    this.articleItemList = articleItemList;
    this.listContainer = listContainer;
    this.loadingPlaceholder = loadingPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true adds the root to parent afterwards and so needs a
    // non-null parent, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_full_screen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenGalleryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Example: list found but progress bar missing, so id becomes R.id.loadingPlaceholder before
    // that lookup and the exception names that ID.
    missingId: {
      id = R.id.articleItemList;
      RecyclerView articleItemList = ViewBindings.findChildViewById(rootView, id);
      if (articleItemList == null) {
        break missingId;
      }

      // Sits between the two lookups, so a root that is not a FrameLayout throws
      // ClassCastException before the progress bar is searched for, even if that view is also
      // missing.
      FrameLayout listContainer = (FrameLayout) rootView;

      id = R.id.loadingPlaceholder;
      ProgressBar loadingPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadingPlaceholder == null) {
        break missingId;
      }

      return new FragmentFullScreenGalleryBinding((FrameLayout) rootView, articleItemList,
          listContainer, loadingPlaceholder);
    }
    // Only a break reaches here; the resource name of the failed ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
