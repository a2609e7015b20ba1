/*
 * Looks up the image, its backdrop, the name and role texts and the show-more container of the
 * rubik_horizontal_byline_layout layout, and keeps them with the ConstraintLayout root. Both
 * inflate overloads lead to bind, which checks the five ids in a fixed order and throws on the
 * first missing view. Because of that, a binding instance exists only when all five views are
 * present. The public fields give the byline code direct access to each view.
 */
package uk.co.quarator.rubik.plugin.cell.byline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.byline.R;

/**
 * Binding for rubik_horizontal_byline_layout: one contributor with the picture beside the name.
 */
public final class RubikHorizontalBylineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contributorImage;

  @NonNull
  public final View contributorImageBackdrop;

  @NonNull
  public final TextView contributorName;

  @NonNull
  public final TextView contributorRole;

  @NonNull
  public final LinearLayout contributorShowMoreContainer;

  /**
   * Private, so inflate and bind are the only ways to obtain a binding.
   */
  private RubikHorizontalBylineLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contributorImage, @NonNull View contributorImageBackdrop, @NonNull TextView contributorName, @NonNull TextView contributorRole, @NonNull LinearLayout contributorShowMoreContainer) {
    this.rootView = rootView;
    this.contributorImage = contributorImage;
    this.contributorImageBackdrop = contributorImageBackdrop;
    this.contributorName = contributorName;
    this.contributorRole = contributorRole;
    this.contributorShowMoreContainer = contributorShowMoreContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikHorizontalBylineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikHorizontalBylineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the parent only supplies layout params. The root is added
    // afterwards, when the caller asked for it.
    View root = inflater.inflate(R.layout.rubik_horizontal_byline_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikHorizontalBylineLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.contributor_image;
      // findChildViewById looks only below the root, so the root's own id never matches.
      ImageView contributorImage = ViewBindings.findChildViewById(rootView, id);
      if (contributorImage == null) {
        break missingId;
      }

      id = R.id.contributor_image_backdrop;
      View contributorImageBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (contributorImageBackdrop == null) {
        break missingId;
      }

      id = R.id.contributor_name;
      TextView contributorName = ViewBindings.findChildViewById(rootView, id);
      if (contributorName == null) {
        break missingId;
      }

      id = R.id.contributor_role;
      TextView contributorRole = ViewBindings.findChildViewById(rootView, id);
      if (contributorRole == null) {
        break missingId;
      }

      id = R.id.contributor_show_more_container;
      LinearLayout contributorShowMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (contributorShowMoreContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RubikHorizontalBylineLayoutBinding((ConstraintLayout) rootView, contributorImage, contributorImageBackdrop, contributorName, contributorRole, contributorShowMoreContainer);
    }
    // id holds the id whose lookup failed. For example, a missing contributor_role gives a message
    // ending in its full resource name, package:id/contributor_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
