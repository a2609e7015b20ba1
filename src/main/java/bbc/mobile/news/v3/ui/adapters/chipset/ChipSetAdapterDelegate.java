/*
 * Draws a chip set as a horizontally scrolling row inside a list of diffable items. Each row's
 * view holder owns its own recycler view, chip adapter and spacing decoration, all created once in
 * its constructor. Binding diffs the adapter's current chips against the new ones, swaps in the
 * set's chips and dispatches the changes, so only the chips that changed are redrawn.
 */
package bbc.mobile.news.v3.ui.adapters.chipset;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import uk.co.quarator.cubit.adapter.Insetable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

import uk.co.quarator.rubik.imageloader.DiffUtilCallback;
import uk.co.quarator.rubik.plugin.util.Diffable;

public class ChipSetAdapterDelegate extends AdapterDelegate<List<Diffable>> {

  @Override
  protected boolean isForViewType(@NonNull List<Diffable> items, int position) {
    return items.get(position) instanceof ChipSet;
  }

  @Override
  protected void onBindViewHolder(
      @NonNull List<Diffable> items,
      int position,
      @NonNull RecyclerView.ViewHolder viewHolder,
      @NonNull List<Object> payloads
  ) {
    ChipSet chipset = (ChipSet) items.get(position);
    ChipSetViewHolder chipSetViewHolder = (ChipSetViewHolder) viewHolder;
    // The constructor of the view holder installed a ChipItemAdapter, so this cast holds for every
    // holder this delegate creates.
    AbsDelegationAdapter<List<Chip>> adapter = (ChipItemAdapter) chipSetViewHolder.mRecyclerView.getAdapter();

    List<Chip> chips = chipset.getChips();
    // a payload, when present, is the list to diff against instead of the set's chips
    List newItems = !payloads.isEmpty() ? (List) payloads.get(0) : chips;
    // The diff runs while the adapter still holds the old list. Calling setItems first would
    // compare the new list with itself and report no changes.
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallback((List) adapter.getItems(), newItems));
    adapter.setItems(chipset.getChips());
    result.dispatchUpdatesTo(adapter);

    // Rebinding returns the row to its first chip, so a recycled holder does not keep the scroll
    // offset of the row it showed before.
    chipSetViewHolder.mRecyclerView.scrollToPosition(0);
  }

  @Override
  @NonNull
  protected ChipSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_chip_set, parent, false);
    return new ChipSetViewHolder(view);
  }

  static class ChipSetViewHolder extends RecyclerView.ViewHolder implements Insetable {

    @BindView(R.id.chip_set)
    RecyclerView mRecyclerView;

    ChipSetViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      Context context = itemView.getContext();
      // Horizontal and not reversed, so chips run from start to end along one scrolling line.
      mRecyclerView.setLayoutManager(
          new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

      float chipPadding = context.getResources().getDimension(R.dimen.view_half_standard_margin);

      mRecyclerView.addItemDecoration(new ChipItemDecorator(chipPadding));
      mRecyclerView.setAdapter(new ChipItemAdapter());
    }

    @Override
    public boolean hasInsets() {
      return false;
    }
  }

  private static class ChipItemDecorator extends RecyclerView.ItemDecoration {

    private final float padding;

    ChipItemDecorator(float padding) {
      this.padding = padding;
    }

    @Override
    public void getItemOffsets(
        Rect outRect,
        View view,
        RecyclerView parent,
        RecyclerView.State state
    ) {
      super.getItemOffsets(outRect, view, parent, state);
      // The cast happens before the division, so the padding is truncated first. For example, a
      // dimension of 8.5 becomes 8 and then 4 per side, which leaves 8 pixels between neighbouring
      // chips and 4 at each end of the row.
      outRect.left = (int) padding / 2;
      outRect.right = (int) padding / 2;
    }
  }
}
