/*
 * Binds the recommendations carousel layout: a LinearLayout root holding a title text view and a
 * recycler view for the carousel. inflate builds the layout, optionally adds it to a parent and
 * passes the root to bind. bind looks up the title first and the recycler second, and returns a
 * binding only when both exist.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R;

public final class RecommendationsCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView recommendationsCarouselTitle;

  @NonNull
  public final RecyclerView recommendationsCarousel;

  private RecommendationsCarouselLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView recommendationsCarouselTitle, @NonNull RecyclerView recommendationsCarousel) {
    this.rootView = rootView;
    this.recommendationsCarouselTitle = recommendationsCarouselTitle;
    this.recommendationsCarousel = recommendationsCarousel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationsCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationsCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params. The root is
    // added below only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.recommendations_carousel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationsCarouselLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on failure it holds the first id not found. For
    // example, with the title present but the recycler absent, the message names the recycler's
    // id.
    missingId: {
      id = R.id.recommendations_carousel_title;
      MaterialTextView recommendationsCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCarouselTitle == null) {
        break missingId;
      }

      id = R.id.recommendations_carousel;
      RecyclerView recommendationsCarousel = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsCarousel == null) {
        break missingId;
      }

      // The root is cast only after both views are found; a root that is not a LinearLayout throws
      // a ClassCastException.
      return new RecommendationsCarouselLayoutBinding((LinearLayout) rootView, recommendationsCarouselTitle, recommendationsCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
