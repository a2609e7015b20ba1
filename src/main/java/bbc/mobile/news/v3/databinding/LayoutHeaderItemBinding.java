/*
 * Binds the layout_header_item layout, which is a single text view acting as a section heading.
 * inflate creates it and defers to bind. bind rejects null, casts the root to TextView, and uses
 * that one view for both the root and heading.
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

public final class LayoutHeaderItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root view itself rather than to a child.
   */
  @NonNull
  public final TextView heading;

  private LayoutHeaderItemBinding(@NonNull TextView rootView, @NonNull TextView heading) {
    this.rootView = rootView;
    this.heading = heading;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the heading TextView, not the parent. The parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.layout_header_item, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderItemBinding bind(@NonNull View rootView) {
    // Fails fast with the message rootView if null is passed in despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    TextView view = (TextView) rootView;
    return new LayoutHeaderItemBinding(view, view);
  }
}
