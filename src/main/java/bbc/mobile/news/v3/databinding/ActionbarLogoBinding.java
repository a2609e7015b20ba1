/*
 * Wraps the actionbar_logo layout, whose root is itself the logo image. inflate loads the layout
 * and passes its root to bind, which casts it and builds the binding with that one view as both
 * root and logo.
 */
package bbc.mobile.news.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bbc.mobile.news.v3.R;

/**
 * A view binding for {@link ImageView} views.
 *
 * @property-read root The root view of the layout, which is
 * an {@link ImageView} view.
 *
 */
public final class ActionbarLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView logo;

  private ActionbarLogoBinding(@NonNull ImageView rootView, @NonNull ImageView logo) {
    this.root = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ActionbarLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a given parent supply layout parameters; attaching,
    // if asked for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.actionbar_logo, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarLogoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    ImageView logo = (ImageView) rootView;

    return new ActionbarLogoBinding((ImageView) rootView, logo);
  }
}
