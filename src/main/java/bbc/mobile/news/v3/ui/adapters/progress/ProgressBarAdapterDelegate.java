/*
 * Adapter delegate for ProgressBar entries in a Diffable list. It inflates the progress layout
 * into a plain anonymous view holder, and on each bind sets the item view's height from the item's
 * size. No per-view state is kept, so the holder has no fields.
 */
package bbc.mobile.news.v3.ui.adapters.progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class ProgressBarAdapterDelegate extends AdapterDelegate<List<Diffable>> {

  @Override
  protected boolean isForViewType(@NonNull final List<Diffable> items, final int position) {
    return items.get(position) instanceof ProgressBar;
  }

  @NonNull
  @Override
  protected RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
    final View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_item_progress, parent, false);
    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to create one.
    return new RecyclerView.ViewHolder(itemView) {
    };
  }

  @Override
  protected void onBindViewHolder(@NonNull final List<Diffable> items, final int position,
      @NonNull final RecyclerView.ViewHolder holder, @NonNull final List<Object> payloads) {

    // The cast holds because isForViewType only claims positions that hold a ProgressBar.
    ProgressBar progressBar = (ProgressBar) items.get(position);
    // Takes WRAP_CONTENT or MATCH_PARENT from the item size and applies it as the layout height.
    final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
    layoutParams.height = progressBar.getProgressBarItemSize().getFillType();
    // Setting the params back requests a new layout, so a recycled view switches between the
    // wrap-content and match-parent heights.
    holder.itemView.setLayoutParams(layoutParams);
  }
}
