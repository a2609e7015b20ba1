/*
 * Binds the top stories carousel layout: a FrameLayout root holding one recycler view. inflate
 * builds the layout against an optional parent, adds it when attachToParent is set and passes the
 * root to bind. bind returns a binding only when the recycler is found, and otherwise throws a
 * NullPointerException naming its id.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R;

public final class TopStoriesCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView topStoriesCarousel;

  private TopStoriesCarouselLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView topStoriesCarousel) {
    this.rootView = rootView;
    this.topStoriesCarousel = topStoriesCarousel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopStoriesCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopStoriesCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.top_stories_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopStoriesCarouselLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_stories_carousel;
      RecyclerView topStoriesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesCarousel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new TopStoriesCarouselLayoutBinding((FrameLayout) rootView, topStoriesCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
