/*
 * Holds typed references to the contributor_expertise_layout views: a ConstraintLayout root with a
 * chevron ImageView and a text TextView. bind looks up the two children in a fixed order and
 * returns only when both are found. If either child is missing, it throws a NullPointerException
 * naming that child's ID.
 */
package uk.co.quarator.rubik.contributor_detail_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.contributor_detail_components.R;

public final class ContributorExpertiseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expertiseItemChevron;

  @NonNull
  public final TextView expertiseItemText;

  private ContributorExpertiseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expertiseItemChevron, @NonNull TextView expertiseItemText) {
    this.rootView = rootView;
    this.expertiseItemChevron = expertiseItemChevron;
    this.expertiseItemText = expertiseItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorExpertiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorExpertiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params suited to parent even when it is not attached.
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.contributor_expertise_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorExpertiseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expertise_item_chevron;
      ImageView expertiseItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (expertiseItemChevron == null) {
        break missingId;
      }

      // id is overwritten before the second lookup. With the chevron present and the text absent,
      // the error path therefore reports expertise_item_text rather than expertise_item_chevron.
      id = R.id.expertise_item_text;
      TextView expertiseItemText = ViewBindings.findChildViewById(rootView, id);
      if (expertiseItemText == null) {
        break missingId;
      }

      // This line is reached only when both lookups returned non-null, which keeps the @NonNull
      // promise on both public fields.
      return new ContributorExpertiseLayoutBinding((ConstraintLayout) rootView, expertiseItemChevron, expertiseItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
