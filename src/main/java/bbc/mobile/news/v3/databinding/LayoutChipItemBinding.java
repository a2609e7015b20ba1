/*
 * Binds the layout_chip_item layout, whose root is itself the chip text view, so there are no
 * children to look up. Both inflate overloads hand the inflated view to bind. bind only checks for
 * null and casts the root.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

public final class LayoutChipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView, since the chip is the layout's root.
   */
  @NonNull
  public final TextView chipItem;

  private LayoutChipItemBinding(@NonNull TextView rootView, @NonNull TextView chipItem) {
    this.rootView = rootView;
    this.chipItem = chipItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the inflated TextView is what gets returned and
    // bound.
    View root = inflater.inflate(R.layout.layout_chip_item, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipItemBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message rootView before the cast, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException, and the one cast view fills both
    // fields.
    TextView view = (TextView) rootView;
    return new LayoutChipItemBinding(view, view);
  }
}
