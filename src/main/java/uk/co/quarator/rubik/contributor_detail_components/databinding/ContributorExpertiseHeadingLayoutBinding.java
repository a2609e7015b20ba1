/*
 * Binds the contributor_expertise_heading_layout view tree: a FrameLayout root holding one
 * TextView, found by the expertise_item_heading ID. Both inflate overloads funnel into bind, which
 * resolves the child and either builds the holder or throws when the child is missing.
 */
package uk.co.quarator.rubik.contributor_detail_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.contributor_detail_components.R;

public final class ContributorExpertiseHeadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView expertiseItemHeading;

  private ContributorExpertiseHeadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView expertiseItemHeading) {
    this.rootView = rootView;
    this.expertiseItemHeading = expertiseItemHeading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorExpertiseHeadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorExpertiseHeadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than by the inflater, so the value handed
    // to bind is the inflated FrameLayout, not parent.
    View root = inflater.inflate(R.layout.contributor_expertise_heading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorExpertiseHeadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id is assigned
    // before each search, so after a break it names the view that was not found.
    missingId: {
      id = R.id.expertise_item_heading;
      TextView expertiseItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (expertiseItemHeading == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ContributorExpertiseHeadingLayoutBinding((FrameLayout) rootView,
          expertiseItemHeading);
    }
    // This line is reached only after a break. getResourceName turns the numeric ID into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
