/*
 * Gives typed access to the views of the my_topics_carousel_item_icon layout, whose root must be a
 * CardView. Either inflate overload loads the layout, attaches it only when asked and hands the
 * root to bind. bind looks up the content container, icon and title by id and stores them with the
 * root. A layout that lacks any of the three makes bind throw a NullPointerException naming the
 * first missing id.
 */
package uk.co.quarator.chrysalis.mynews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.mynews.R;

public final class MyTopicsCarouselItemIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardContentContainer;

  @NonNull
  public final ImageView topicImageIcon;

  @NonNull
  public final TextView topicTitle;

  private MyTopicsCarouselItemIconBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardContentContainer, @NonNull ImageView topicImageIcon,
      @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.cardContentContainer = cardContentContainer;
    this.topicImageIcon = topicImageIcon;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsCarouselItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsCarouselItemIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because inflating with attach set to true returns
    // the parent rather than the new root, and bind needs the root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.my_topics_carousel_item_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsCarouselItemIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still holding the view it missed, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.card_content_container;
      ConstraintLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.topicImageIcon;
      ImageView topicImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicImageIcon == null) {
        break missingId;
      }

      id = R.id.topicTitle;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new MyTopicsCarouselItemIconBinding((CardView) rootView, cardContentContainer,
          topicImageIcon, topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
