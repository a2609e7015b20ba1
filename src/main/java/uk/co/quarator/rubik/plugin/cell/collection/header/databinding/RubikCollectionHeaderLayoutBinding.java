/*
 * Binds the collection header layout, a ConstraintLayout holding a title and a subtitle TextView,
 * to typed fields. The inflate overloads create the views and hand the root to bind, which looks
 * up each child by id and throws with the resource name of the first one not found. The fields are
 * set once in the constructor and the class keeps no other state.
 */
package uk.co.quarator.rubik.plugin.cell.collection.header.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.collection.header.R;

public final class RubikCollectionHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collectionHeaderLayout;

  @NonNull
  public final TextView collectionHeaderSubtitle;

  @NonNull
  public final TextView collectionHeaderTitle;

  private RubikCollectionHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collectionHeaderLayout,
      @NonNull TextView collectionHeaderSubtitle, @NonNull TextView collectionHeaderTitle) {
    this.rootView = rootView;
    this.collectionHeaderLayout = collectionHeaderLayout;
    this.collectionHeaderSubtitle = collectionHeaderSubtitle;
    this.collectionHeaderTitle = collectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikCollectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikCollectionHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from the parent's
    // layout params without adding it; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.rubik_collection_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikCollectionHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The root doubles as the collectionHeaderLayout field, so that field and getRoot return the
      // same ConstraintLayout.
      ConstraintLayout collectionHeaderLayout = (ConstraintLayout) rootView;

      // The subtitle is looked up before the title, so if both are missing the error names the
      // subtitle, since the first failed lookup breaks out.
      id = R.id.collection_header_subtitle;
      TextView collectionHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.collection_header_title;
      TextView collectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionHeaderTitle == null) {
        break missingId;
      }

      return new RubikCollectionHeaderLayoutBinding((ConstraintLayout) rootView,
          collectionHeaderLayout, collectionHeaderSubtitle, collectionHeaderTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
