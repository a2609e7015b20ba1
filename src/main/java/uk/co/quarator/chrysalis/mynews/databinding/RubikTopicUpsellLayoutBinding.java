/*
 * Gives typed access to the views of the rubik_topic_upsell_layout layout, whose ConstraintLayout
 * root holds a heading, a body, a button text and an image. inflate loads the layout unattached,
 * adds it to parent only when asked and passes the root to bind. bind checks the four children by
 * id in the order body, button, heading, image. It throws a NullPointerException naming the first
 * one absent in that order, so when several are missing only one is reported.
 */
package uk.co.quarator.chrysalis.mynews.databinding;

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

import uk.co.quarator.chrysalis.mynews.R;

public final class RubikTopicUpsellLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root, because bind takes it from the root and does no child
   * lookup for it.
   */
  @NonNull
  public final ConstraintLayout rubikTopicUpsellContainer;

  @NonNull
  public final TextView topicUpsellBody;

  @NonNull
  public final TextView topicUpsellButton;

  @NonNull
  public final TextView topicUpsellHeading;

  @NonNull
  public final ImageView topicUpsellImage;

  private RubikTopicUpsellLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rubikTopicUpsellContainer, @NonNull TextView topicUpsellBody,
      @NonNull TextView topicUpsellButton, @NonNull TextView topicUpsellHeading,
      @NonNull ImageView topicUpsellImage) {
    this.rootView = rootView;
    this.rubikTopicUpsellContainer = rubikTopicUpsellContainer;
    this.topicUpsellBody = topicUpsellBody;
    this.topicUpsellButton = topicUpsellButton;
    this.topicUpsellHeading = topicUpsellHeading;
    this.topicUpsellImage = topicUpsellImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RubikTopicUpsellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RubikTopicUpsellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately, since inflating with attach set to true would return parent
    // instead of the root that bind expects. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.rubik_topic_upsell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RubikTopicUpsellLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // Cast rather than looked up, so this view can never be reported missing. A root that is not
      // a ConstraintLayout throws ClassCastException here, before any child is checked.
      ConstraintLayout rubikTopicUpsellContainer = (ConstraintLayout) rootView;

      id = R.id.topicUpsellBody;
      TextView topicUpsellBody = ViewBindings.findChildViewById(rootView, id);
      if (topicUpsellBody == null) {
        break missingId;
      }

      id = R.id.topicUpsellButton;
      TextView topicUpsellButton = ViewBindings.findChildViewById(rootView, id);
      if (topicUpsellButton == null) {
        break missingId;
      }

      id = R.id.topicUpsellHeading;
      TextView topicUpsellHeading = ViewBindings.findChildViewById(rootView, id);
      if (topicUpsellHeading == null) {
        break missingId;
      }

      id = R.id.topicUpsellImage;
      ImageView topicUpsellImage = ViewBindings.findChildViewById(rootView, id);
      if (topicUpsellImage == null) {
        break missingId;
      }

      return new RubikTopicUpsellLayoutBinding((ConstraintLayout) rootView,
          rubikTopicUpsellContainer, topicUpsellBody, topicUpsellButton, topicUpsellHeading,
          topicUpsellImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
