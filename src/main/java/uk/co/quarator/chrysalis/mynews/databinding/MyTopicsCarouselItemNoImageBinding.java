/*
 * Gives typed access to the views of the my_topics_carousel_item_no_image layout: a CardView root
 * with a content container and a title but no image view. inflate loads the layout, attaches it
 * only when asked and passes the root to bind. bind finds both children by id and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package uk.co.quarator.chrysalis.mynews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.mynews.R;

public final class MyTopicsCarouselItemNoImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout cardContentContainer;

  @NonNull
  public final TextView topicTitle;

  private MyTopicsCarouselItemNoImageBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardContentContainer, @NonNull TextView topicTitle) {
    this.rootView = rootView;
    this.cardContentContainer = cardContentContainer;
    this.topicTitle = topicTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTopicsCarouselItemNoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTopicsCarouselItemNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since that would return parent instead of the new
    // root that bind needs. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.my_topics_carousel_item_no_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTopicsCarouselItemNoImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A null lookup breaks out here with id left on the missing view, so the lines after the block
    // run only when a view is absent.
    missingId: {
      id = R.id.card_content_container;
      ConstraintLayout cardContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContentContainer == null) {
        break missingId;
      }

      id = R.id.topicTitle;
      TextView topicTitle = ViewBindings.findChildViewById(rootView, id);
      if (topicTitle == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException at this cast.
      return new MyTopicsCarouselItemNoImageBinding((CardView) rootView, cardContentContainer,
          topicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
