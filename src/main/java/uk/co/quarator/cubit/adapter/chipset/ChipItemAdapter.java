/*
 * Shows a list of chips in a RecyclerView, rendering each one as a ChipLayout through a single
 * delegate that accepts every item. Binding sets the chip's text and subscribes its click streams
 * to the chip's actions, passing the pressed view to them.
 */
package uk.co.quarator.cubit.adapter.chipset;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.rubik.plugin.ui.SingleViewHolder;
import uk.co.quarator.cubit.widget.ChipLayout;

final class ChipItemAdapter extends ListDelegationAdapter<List<Chip>> {

    ChipItemAdapter() {
        delegatesManager.addDelegate(new ChipItemAdapterDelegate());
        // Starts with an empty list so the item list is not null before any chips are supplied.
        setItems(new ArrayList<>());
    }

    private static final class ChipItemAdapterDelegate extends AbsListItemAdapterDelegate<Chip, Chip, SingleViewHolder<ChipLayout>> {

        @Override
        protected boolean isForViewType(
                @NonNull final Chip item,
                @NonNull final List<Chip> items,
                final int position) {
            return true;
        }

        @Override
        @NonNull
        protected SingleViewHolder<ChipLayout> onCreateViewHolder(@NonNull final ViewGroup parent) {
            return new SingleViewHolder<>(new ChipLayout(parent.getContext()));
        }

        @Override
        protected void onBindViewHolder(
                @NonNull final Chip item,
                @NonNull final SingleViewHolder<ChipLayout> viewHolder,
                @NonNull final List<Object> payloads) {
            final ChipLayout chip = viewHolder.getItemView();

            chip.setText(item.getTitle());

            // Each click emits the chip view to the press action until the view is detached from
            // its window.
            RxView.clicks(chip)
                    .takeUntil(RxView.detaches(chip))
                    .map(__ -> chip)
                    .doOnNext(item.onPress())
                    .subscribe();

            // Long clicks reach the long-press action only when the chip has one.
            RxView.longClicks(chip)
                    .filter(__ -> item.onLongPress() != null)
                    .map(__ -> chip)
                    .doOnNext(item.onLongPress())
                    .subscribe();
        }
    }
}
