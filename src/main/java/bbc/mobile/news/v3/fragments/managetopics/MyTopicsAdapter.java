/*
 * Backs the followed-topics list: it holds RemoveTopicManageTopicsItem rows, binds each one to a
 * view holder, and reports user actions to an ItemChangeListener. Tapping the tick reports a
 * delete, and a touch-down on the grab handle asks the listener to start a drag. Drag moves swap
 * rows here, and the holder reports the move once the touch helper clears the item. Rows are
 * replaced all at once with setItems, or put back one at a time with insertItem.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.RemoveTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.sources.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTopicsAdapter extends RecyclerView.Adapter<MyTopicsAdapter.MyTopicViewHolder>
    implements ItemTouchHelperAdapter {

  private final ItemChangeListener listener;
  /**
   * setItems replaces this reference, so getItems returns the caller's list, and later swaps and
   * inserts change that list in place.
   */
  private List<RemoveTopicManageTopicsItem> items = new ArrayList<>();

  MyTopicsAdapter(ItemChangeListener listener) {
    this.listener = listener;
  }

  /**
   * index must be between 0 and size inclusive, or List.add throws. Undo passes the position
   * captured when the row was deleted.
   */
  void insertItem(RemoveTopicManageTopicsItem item, int index) {
    items.add(index, item);
    notifyItemInserted(index);
  }

  /**
   * Swaps the two entries instead of removing one and reinserting it. For a one-step move, such as
   * 2 to 3, the result is the same.
   */
  @Override public void onItemMove(int oldIndex, int newIndex) {
    Collections.swap(items, oldIndex, newIndex);
    notifyItemMoved(oldIndex, newIndex);
  }

  public void setItems(List<RemoveTopicManageTopicsItem> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(MyTopicViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public MyTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new MyTopicViewHolder(
        inflater.inflate(R.layout.fragment_follow_mytopics_listitem, parent, false), listener);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public List<RemoveTopicManageTopicsItem> getItems() {
    return items;
  }

  class MyTopicViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    private final ItemChangeListener listener;
    private final View tickButton;
    private final TextView textView;
    private final View grabHandle;

    MyTopicViewHolder(View itemView, ItemChangeListener listener) {
      super(itemView);
      tickButton = itemView.findViewById(R.id.button_tick);
      textView = itemView.findViewById(R.id.text);
      grabHandle = itemView.findViewById(R.id.grab_handle);
      this.listener = listener;
    }

    private void onTickClicked(RemoveTopicManageTopicsItem item, View v) {
      // Clears the click listener so that a second tap before the row is rebound cannot report the
      // same delete again.
      tickButton.setOnClickListener(null);
      listener.onItemDeleted(item, getAdapterPosition());
    }

    private boolean onGrabTouch(View v, MotionEvent e) {
      if (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN) {
        listener.onStartDrag(this);
      }
      // Returns false so the touch is not consumed and other handling of the event still runs.
      return false;
    }

    @SuppressLint("ClickableViewAccessibility") public void bind(ManageTopicsItem item) {
      RemoveTopicManageTopicsItem removeTopicManageTopicsItem =
          (RemoveTopicManageTopicsItem) item;
      tickButton.setOnClickListener(v -> onTickClicked(removeTopicManageTopicsItem, v));
      grabHandle.setOnTouchListener(this::onGrabTouch);
      textView.setText(removeTopicManageTopicsItem.model.getName());
    }

    /**
     * Passes the old and new positions to the listener when the touch helper clears this item.
     */
    @Override public void onItemClear(int oldPosition, int newPosition) {
      listener.onItemMoved(oldPosition, newPosition);
    }
  }
}
