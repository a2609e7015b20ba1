/*
 * View binding for the view_content layout, whose root is itself a RecyclerView, so
 * contentRecyclerView and getRoot() return the same object. inflate() builds the layout, attaches
 * it to the parent if asked, then hands the root to bind(), which casts and wraps it.
 */
package uk.co.quarator.rubik.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.baseui.R;

public final class ViewContentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView contentRecyclerView;

  private ViewContentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView contentRecyclerView) {
    this.rootView = rootView;
    this.contentRecyclerView = contentRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand below. When a parent is given it still
    // supplies layout params, but attaching happens in one place only.
    View root = inflater.inflate(R.layout.view_content, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a RecyclerView, this cast throws a ClassCastException.
    RecyclerView contentRecyclerView = (RecyclerView) rootView;

    return new ViewContentBinding((RecyclerView) rootView, contentRecyclerView);
  }
}
