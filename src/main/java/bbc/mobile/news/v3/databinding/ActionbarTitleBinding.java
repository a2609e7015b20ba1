/*
 * Wraps the actionbar_title layout, whose only view is the title text. inflate loads it detached
 * and optionally adds it to the parent, and bind casts the root and stores it as both root and
 * title.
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

/**
 * A view binding for {@link TextView} views.
 *
 * @property-read root The root view of the layout, which is
 * a {@link TextView} view.
 *
 */
public final class ActionbarTitleBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  /**
   * The same object as root, so changes made through either field affect one view.
   */
  @NonNull
  public final TextView title;

  private ActionbarTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.root = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the view is inflated without parent layout
    // parameters and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.actionbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView title = (TextView) rootView;

    return new ActionbarTitleBinding((TextView) rootView, title);
  }
}
