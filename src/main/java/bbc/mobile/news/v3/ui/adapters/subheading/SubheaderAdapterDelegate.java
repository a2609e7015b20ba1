/*
 * Renders Subheader items in a Diffable list. It inflates the header layout into a holder whose
 * heading TextView is bound by ButterKnife. On each bind it sets the header text and manages a
 * click subscription. The holder keeps that subscription across recycling, so each bind must clear
 * it before it may create another one.
 */
package bbc.mobile.news.v3.ui.adapters.subheading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.List;

import uk.co.quarator.rubik.plugin.util.Diffable;

public class SubheaderAdapterDelegate extends AdapterDelegate<List<Diffable>> {

  @Override
  protected boolean isForViewType(@NonNull final List<Diffable> items, final int position) {
    return items.get(position) instanceof Subheader;
  }

  @Override
  protected void onBindViewHolder(@NonNull final List<Diffable> items, final int position,
      @NonNull final RecyclerView.ViewHolder holder, @NonNull final List<Object> payloads) {
    // Both casts hold because isForViewType claims only Subheader positions and onCreateViewHolder
    // only builds HeadingViewHolder.
    final Subheader subheader = (Subheader) items.get(position);
    final HeadingViewHolder viewHolder = (HeadingViewHolder) holder;
    viewHolder.heading.setText(subheader.getText());

    // Each bind disposes the previous click subscription before a clickable header adds a new one.
    if (viewHolder.clicks != null) {
      viewHolder.clicks.dispose();
      viewHolder.clicks = null;
    }
    if (subheader.isClickable()) {
      // The filter checks isClickable again at click time, and doOnNext hands each click event to
      // the header's consumer; subscribe takes no callbacks because the work happens in doOnNext.
      viewHolder.clicks = RxView.clicks(viewHolder.heading)
          .filter(o -> subheader.isClickable())
          .doOnNext(subheader.onClick())
          .subscribe();
    }
  }

  @NonNull
  @Override
  protected HeadingViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
    final View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_header_item, parent, false);
    return new HeadingViewHolder(itemView);
  }

  static class HeadingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.heading) TextView heading;

    /**
     * The live click subscription for the header currently bound, or null when that header is not
     * clickable.
     */
    Disposable clicks;

    HeadingViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
