/*
 * Wraps a layout made of a single TextView, exposing it both as the root and as titleItemName. The
 * inflate overloads build the view and delegate to bind, which only casts the root because there
 * are no child views to find.
 */
package uk.co.quarator.rubik.plugin.cell.heading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.quarator.rubik.plugin.cell.heading.R;

public final class RubikItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleItemName;

  private RubikItemTitleBinding(@NonNull TextView rootView, @NonNull TextView titleItemName) {
    this.rootView = rootView;
    this.titleItemName = titleItemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent only supplies layout params; addView attaches the root only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rubik_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikItemTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title itself; a root that is not a TextView fails here with a
    // ClassCastException.
    TextView titleItemName = (TextView) rootView;

    return new RubikItemTitleBinding((TextView) rootView, titleItemName);
  }
}
