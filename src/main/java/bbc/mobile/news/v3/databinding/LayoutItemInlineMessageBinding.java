/*
 * Binds the layout_item_inline_message layout, whose root is the message text view itself, so no
 * child search is needed. Both inflate overloads pass the inflated view to bind. bind checks it
 * for null, casts it to TextView, and stores it as both the root and inlineMessage.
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

public final class LayoutItemInlineMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, because the message view is the whole layout.
   */
  @NonNull
  public final TextView inlineMessage;

  private LayoutItemInlineMessageBinding(@NonNull TextView rootView,
      @NonNull TextView inlineMessage) {
    this.rootView = rootView;
    this.inlineMessage = inlineMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemInlineMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemInlineMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the TextView rather than the parent. The parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.layout_item_inline_message, parent, false);
    // A null parent with true makes this addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemInlineMessageBinding bind(@NonNull View rootView) {
    // Explicit check that throws with the message rootView when null arrives.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a TextView.
    TextView view = (TextView) rootView;
    return new LayoutItemInlineMessageBinding(view, view);
  }
}
