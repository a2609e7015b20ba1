/*
 * Gives typed access to the contributor_socialhandle_layout views: a ConstraintLayout root with a
 * chevron ImageView and a text TextView. Instances come only from the static inflate and bind
 * methods, because the constructor is private. bind is the single place where the child IDs are
 * resolved and checked.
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

public final class ContributorSocialhandleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView socialHandleItemChevron;

  @NonNull
  public final TextView socialHandleItemText;

  private ContributorSocialhandleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView socialHandleItemChevron, @NonNull TextView socialHandleItemText) {
    this.rootView = rootView;
    this.socialHandleItemChevron = socialHandleItemChevron;
    this.socialHandleItemText = socialHandleItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorSocialhandleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorSocialhandleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contributor_socialhandle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorSocialhandleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.social_handle_item_chevron;
      // findChildViewById returns null rather than throwing when the ID is absent, and the null
      // checks that follow rely on this.
      ImageView socialHandleItemChevron = ViewBindings.findChildViewById(rootView, id);
      if (socialHandleItemChevron == null) {
        break missingId;
      }

      // For example, if the chevron is found and the text is missing, id now holds
      // social_handle_item_text and the break carries that ID to the error path.
      id = R.id.social_handle_item_text;
      TextView socialHandleItemText = ViewBindings.findChildViewById(rootView, id);
      if (socialHandleItemText == null) {
        break missingId;
      }

      // Both public fields are final and set once here, so a binding never changes which views it
      // points at.
      return new ContributorSocialhandleLayoutBinding((ConstraintLayout) rootView,
          socialHandleItemChevron, socialHandleItemText);
    }
    // The name is looked up through the root's Resources at failure time. getResourceName can
    // itself throw if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
