/*
 * Binds the contributor_location_layout tree, whose ConstraintLayout root holds a heading TextView
 * and a text TextView. The two inflate overloads differ only in whether a parent is supplied. Both
 * pass the fresh root to bind, which is also the entry point for a root inflated elsewhere.
 */
package uk.co.quarator.rubik.contributor_detail_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.contributor_detail_components.R;

public final class ContributorLocationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationItemHeading;

  @NonNull
  public final TextView locationItemText;

  private ContributorLocationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationItemHeading, @NonNull TextView locationItemText) {
    this.rootView = rootView;
    this.locationItemHeading = locationItemHeading;
    this.locationItemText = locationItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, and the root stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contributor_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorLocationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The heading is checked first. If both views are absent, the break happens here and the
      // error names location_item_heading only.
      id = R.id.location_item_heading;
      TextView locationItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (locationItemHeading == null) {
        break missingId;
      }

      id = R.id.location_item_text;
      TextView locationItemText = ViewBindings.findChildViewById(rootView, id);
      if (locationItemText == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a missing child is reported even when
      // the root is not a ConstraintLayout.
      return new ContributorLocationLayoutBinding((ConstraintLayout) rootView, locationItemHeading,
          locationItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
