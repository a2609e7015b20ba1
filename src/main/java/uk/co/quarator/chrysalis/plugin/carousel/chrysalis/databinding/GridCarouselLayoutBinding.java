/*
 * Wraps the grid carousel layout, whose views are inflated straight into a given parent, and
 * exposes its one recycler view to callers. inflate adds the layout to parent and then binds
 * parent itself, so the parent becomes the binding's root rather than a new view. Calling bind
 * alone suits a parent that already holds the layout.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R;

public final class GridCarouselLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  private GridCarouselLayoutBinding(@NonNull View rootView, @NonNull RecyclerView carouselRecyclerView) {
    this.rootView = rootView;
    this.carouselRecyclerView = carouselRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it is the view searched for the
    // recycler.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.grid_carousel_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GridCarouselLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so when the search fails the message after this block names
    // the missing view.
    missingId: {
      id = R.id.carousel_recycler_view;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      return new GridCarouselLayoutBinding(rootView, carouselRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
