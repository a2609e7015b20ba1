/*
 * Wraps a layout whose root is itself a RecyclerView and exposes that one view both as the root
 * and as listRecyclerviewHolder. inflate creates the view detached, adds it to the parent only
 * when asked, and passes it to bind, which does no child lookup and only casts.
 */
package uk.co.quarator.rubik.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.list.R;

public final class RubikViewListHolderBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final RecyclerView listRecyclerviewHolder;

  private RubikViewListHolderBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listRecyclerviewHolder) {
    this.rootView = rootView;
    this.listRecyclerviewHolder = listRecyclerviewHolder;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikViewListHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikViewListHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater means root, not parent, reaches bind. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.rubik_view_list_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikViewListHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup; a root that is not a RecyclerView raises a ClassCastException.
    RecyclerView listRecyclerviewHolder = (RecyclerView) rootView;

    return new RubikViewListHolderBinding((RecyclerView) rootView, listRecyclerviewHolder);
  }
}
