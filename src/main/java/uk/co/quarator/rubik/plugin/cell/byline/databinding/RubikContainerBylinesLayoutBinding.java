/*
 * Looks up the spacing view and the two contributor frames of the rubik_container_bylines_layout
 * layout and keeps them with the LinearLayout root. Both inflate overloads end in bind, which
 * looks the views up in a fixed order and throws on the first one it cannot find. The fields
 * expose the found views to the code that fills in the bylines.
 */
package uk.co.quarator.rubik.plugin.cell.byline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.rubik.plugin.cell.byline.R;

/**
 * Binding for rubik_container_bylines_layout: the slots of one or two contributor bylines.
 */
public final class RubikContainerBylinesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bylineContainerContributorSpacing;

  @NonNull
  public final FrameLayout firstContributor;

  @NonNull
  public final FrameLayout secondContributor;

  private RubikContainerBylinesLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bylineContainerContributorSpacing, @NonNull FrameLayout firstContributor, @NonNull FrameLayout secondContributor) {
    this.rootView = rootView;
    this.bylineContainerContributorSpacing = bylineContainerContributorSpacing;
    this.firstContributor = firstContributor;
    this.secondContributor = secondContributor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikContainerBylinesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikContainerBylinesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent build the root's layout params.
    // The root is added to the parent afterwards, and only when asked.
    View root = inflater.inflate(R.layout.rubik_container_bylines_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikContainerBylinesLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookups and is named in the exception.
    int id;
    missingId: {
      id = R.id.byline_container_contributor_spacing;
      // findChildViewById searches below the root, so an id set on the root view itself is not
      // found.
      View bylineContainerContributorSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bylineContainerContributorSpacing == null) {
        break missingId;
      }

      id = R.id.first_contributor;
      FrameLayout firstContributor = ViewBindings.findChildViewById(rootView, id);
      if (firstContributor == null) {
        break missingId;
      }

      id = R.id.second_contributor;
      FrameLayout secondContributor = ViewBindings.findChildViewById(rootView, id);
      if (secondContributor == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RubikContainerBylinesLayoutBinding((LinearLayout) rootView, bylineContainerContributorSpacing, firstContributor, secondContributor);
    }
    // id still holds the last id tried. A missing first_contributor, for example, gives a message
    // ending in its full resource name in the package:id/first_contributor form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
