/*
 * Binds the standard index activity layout. The layout's root view is itself the fragment
 * container, so getRoot and indexContainer return the same FragmentContainerView.
 */
package uk.co.quarator.chrysalis.index.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.chrysalis.index.R;

public final class ActivityStandardIndexBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView indexContainer;

  private ActivityStandardIndexBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView indexContainer) {
    this.rootView = rootView;
    this.indexContainer = indexContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStandardIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStandardIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, so bind runs on the new view itself; attaching, when asked
    // for, is a separate addView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_standard_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStandardIndexBinding bind(@NonNull View rootView) {
    // An explicit check, because the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: if the layout root is not a FragmentContainerView, this cast
    // throws ClassCastException.
    FragmentContainerView indexContainer = (FragmentContainerView) rootView;

    return new ActivityStandardIndexBinding((FragmentContainerView) rootView, indexContainer);
  }
}
