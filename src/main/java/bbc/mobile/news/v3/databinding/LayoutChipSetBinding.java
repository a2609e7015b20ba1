/*
 * Binds the layout_chip_set layout, whose root is a RecyclerView that is also the chip list. No
 * child lookup is done. inflate produces the view and bind checks it for null, casts it, and
 * stores it for both the root and chipSet.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

public final class LayoutChipSetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Identical to rootView, because the layout consists of the RecyclerView alone.
   */
  @NonNull
  public final RecyclerView chipSet;

  private LayoutChipSetBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView chipSet) {
    this.rootView = rootView;
    this.chipSet = chipSet;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the RecyclerView itself comes back. The parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.layout_chip_set, parent, false);
    // true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipSetBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null view fails with the message rootView instead of failing
    // later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a RecyclerView, and the cast instance is stored twice.
    RecyclerView view = (RecyclerView) rootView;
    return new LayoutChipSetBinding(view, view);
  }
}
