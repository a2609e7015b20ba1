/*
 * Binds the scaled motion carousel layout: a LinearLayout root with an indicator view and a
 * ViewPager2 of pages. inflate builds the layout against an optional parent, adds it when asked
 * and passes the root to bind. bind checks for the indicator and then the pager, and returns a
 * binding only when both are found.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R;
import uk.co.quarator.chrysalis.views.indicator.IndicatorView;

public final class TopStoriesMotionCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView topStoriesCarouselIndicator;

  @NonNull
  public final ViewPager2 topStoriesMotionCarousel;

  private TopStoriesMotionCarouselLayoutBinding(@NonNull LinearLayout rootView, @NonNull IndicatorView topStoriesCarouselIndicator, @NonNull ViewPager2 topStoriesMotionCarousel) {
    this.rootView = rootView;
    this.topStoriesCarouselIndicator = topStoriesCarouselIndicator;
    this.topStoriesMotionCarousel = topStoriesMotionCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopStoriesMotionCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopStoriesMotionCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without being attached to. The addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.top_stories_motion_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopStoriesMotionCarouselLayoutBinding bind(@NonNull View rootView) {
    // id follows each lookup, so a failure names the first missing view. With no indicator, the
    // pager is never searched for and the message names the indicator's id.
    int id;
    missingId: {
      id = R.id.top_stories_carousel_indicator;
      IndicatorView topStoriesCarouselIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesCarouselIndicator == null) {
        break missingId;
      }

      id = R.id.top_stories_motion_carousel;
      ViewPager2 topStoriesMotionCarousel = ViewBindings.findChildViewById(rootView, id);
      if (topStoriesMotionCarousel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing view is reported before a
      // wrong root type.
      return new TopStoriesMotionCarouselLayoutBinding((LinearLayout) rootView, topStoriesCarouselIndicator, topStoriesMotionCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
