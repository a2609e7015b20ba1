/*
 * Binds one chip to a text view inside a horizontal chip row. Each view holder inflates the chip
 * layout and binds its text view through ButterKnife. On bind, the chip's title becomes the text,
 * and taps and long taps on that view become streams that pass the view to the chip's onPress and
 * onLongPress consumers.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;

final class ChipItemAdapterDelegate extends AbsListItemAdapterDelegate<Chip, Chip, ChipItemAdapterDelegate.ChipItemViewHolder> {

  @Override
  protected void onBindViewHolder(
      @NonNull Chip item,
      @NonNull ChipItemViewHolder viewHolder,
      @NonNull List<Object> payloads
  ) {
    viewHolder.chip.setText(item.getTitle());
    // A click emits a placeholder value, which is mapped to the chip's own view so the consumer
    // receives the View it expects.
    RxView.clicks(viewHolder.chip)
        .map(o -> viewHolder.chip)
        .doOnNext(item.onPress())
        .subscribe();
    RxView.longClicks(viewHolder.chip)
        .map(o -> viewHolder.chip)
        .doOnNext(item.onLongPress()).
        subscribe();
  }

  @Override
  @NonNull
  protected ChipItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_chip_item, parent, false);
    return new ChipItemViewHolder(view);
  }

  @Override
  protected boolean isForViewType(@NonNull Chip item, @NonNull List<Chip> items,
      int position) {
    // Accepts every chip, so this one delegate draws all items of the chip adapter.
    return true;
  }

  static class ChipItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.chip_item)
    TextView chip;

    ChipItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
