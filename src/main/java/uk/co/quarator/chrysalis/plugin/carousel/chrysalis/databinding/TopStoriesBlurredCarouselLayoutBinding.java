/*
 * Binds the views of the top-stories blurred carousel layout. inflate turns the layout resource
 * into a view tree. bind looks up a blur view and two RecyclerViews by id under that root and
 * keeps them with the root in one immutable holder. Both inflate overloads end in bind, so a
 * layout missing any of the three ids fails in the same place.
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

import eightbitlab.com.blurview.BlurView;

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R;

public final class TopStoriesBlurredCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final RecyclerView topStoriesCarousel;

  @NonNull
  public final RecyclerView topStoriesCarouselBlur;

  private TopStoriesBlurredCarouselLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BlurView blurView, @NonNull RecyclerView topStoriesCarousel,
      @NonNull RecyclerView topStoriesCarouselBlur) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.topStoriesCarousel = topStoriesCarousel;
    this.topStoriesCarouselBlur = topStoriesCarouselBlur;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopStoriesBlurredCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopStoriesBlurredCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params, and
    // attaching is left to addView below; if attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.top_stories_blurred_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopStoriesBlurredCarouselLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, skipping the constructor. A full pass returns from inside the block.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.top_stories_carousel;
      RecyclerView topStoriesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesCarousel == null) {
        break missingId;
      }

      id = R.id.top_stories_carousel_blur;
      RecyclerView topStoriesCarouselBlur = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesCarouselBlur == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new TopStoriesBlurredCarouselLayoutBinding((FrameLayout) rootView, blurView,
          topStoriesCarousel, topStoriesCarouselBlur);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
