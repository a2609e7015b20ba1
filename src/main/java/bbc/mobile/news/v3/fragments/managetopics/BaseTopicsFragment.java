/*
 * Provides the shared base for the topic-list screens: a RecyclerView fragment with swipe refresh
 * turned off, an adapter field that subclasses fill in, and a flag they set when rows change.
 * updateAdapterItems swaps a new item list into a TopicsAdapter. It walks the old and new lists
 * side by side to decide whether the change can be announced as range inserts or range removals,
 * or needs a full data-set refresh. The two nested notification classes carry the position and
 * count of each detected range from the scan to the notify step.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseTopicsFragment extends RecyclerViewFragment {
    /**
     * Assigned by subclasses once their view exists; they pass it back into updateAdapterItems.
     */
    TopicsAdapter adapter;
    /**
     * Set to true by subclasses when they remove a row directly, outside the diff.
     */
    boolean itemsChanged;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the base view is already set up before swipe refresh is disabled.
        setSwipeRefreshEnabled(false);
    }

    /**
     * Compares items with equals, position by position. At a mismatch it records an insert if the
     * old item reappears later in the new list, otherwise a removal if the new item reappears
     * later in the old list, otherwise it gives up and uses a full refresh. The old list is read
     * through getItems throughout, so setItems must not run until the scan is done.
     */
    void updateAdapterItems(TopicsAdapter topicsAdapter, List<ManageTopicsItem> items) {
        boolean needsFullRefresh = true;
        List<AddChangeNotification> additions;
        List<ChangeNotification> removals;
        boolean added;
        AddChangeNotification addChangeNotification;
        if (items.size() <= 0 && topicsAdapter.getItems().size() <= 0) {
            if (items.size() != topicsAdapter.getItems().size()) {
                topicsAdapter.setItems(items);
                topicsAdapter.notifyDataSetChanged();
            }
        } else {
            additions = new ArrayList<AddChangeNotification>();
            removals = new ArrayList<ChangeNotification>();
            // With an empty adapter needsFullRefresh stays true, so a first load always uses
            // notifyDataSetChanged.
            if (topicsAdapter.getItems().size() > 0) {
                needsFullRefresh = false;
                int newIndex = 0;
                int oldIndex = 0;
                //find out which are new inserts and which are removals
                for (; newIndex < items.size() && oldIndex < topicsAdapter.getItems().size(); newIndex++, oldIndex++) {
                    ManageTopicsItem newItem = items.get(newIndex);
                    ManageTopicsItem oldItem = topicsAdapter.getItems().get(oldIndex);
                    //if we find a difference in items, we have to check if this is an add or removal
                    if (!newItem.equals(oldItem)) {
                        added = false;
                        for (int i = newIndex + 1; i < items.size(); i++) {
                            ManageTopicsItem item = items.get(i);
                            if (item.equals(oldItem)) {
                                addChangeNotification = new AddChangeNotification(newIndex, items.subList(newIndex, i));
                                additions.add(addChangeNotification);
                                added = true;
                                // newIndex lands on the item that matches oldItem, so the loop's
                                // increment moves both indices past that matched pair.
                                newIndex = i;
                                break;
                            }
                        }
                        if (!added) {
                            boolean removed = false;
                            for (int i = oldIndex + 1; i < topicsAdapter.getItems().size(); i++) {
                                if (i < topicsAdapter.getItems().size() && newItem.equals(topicsAdapter.getItems().get(i))) {
                                    // The count is the number of old items skipped. Example: old
                                    // [A,B,C] and new [A,C] records a removal of 1 item at
                                    // position 1.
                                    ChangeNotification removeChangeNotification = new ChangeNotification(oldIndex, i - oldIndex);
                                    removals.add(removeChangeNotification);
                                    removed = true;
                                    oldIndex = i;
                                    break;
                                }
                            }
                            // Neither list has the other's item further on, so this step can't be
                            // described as one insert or one removal.
                            if (!removed) {
                                needsFullRefresh = true;
                                break;
                            }
                        }
                    }
                }
                // Items left after the scan form a trailing insert; only if the new list is used
                // up is a trailing removal from the old list checked.
                if (newIndex < items.size()) {
                    addChangeNotification = new AddChangeNotification(newIndex, items.subList(newIndex, items.size()));
                    additions.add(addChangeNotification);
                } else if (oldIndex < topicsAdapter.getItems().size()) {
                    removals.add(new ChangeNotification(oldIndex, topicsAdapter.getItems().size() - oldIndex));
                }
            }
            topicsAdapter.setItems(items);
            // Insert positions are indices into the new list and removal positions are indices
            // into the old list, so when both kinds are present a full refresh is used rather than
            // mixing them.
            if (needsFullRefresh || (additions.size() > 0 && removals.size() > 0)) {
                topicsAdapter.notifyDataSetChanged();
            } else {
                Iterator<AddChangeNotification> additionIterator = additions.iterator();
                while (additionIterator.hasNext()) {
                    ChangeNotification notification = (ChangeNotification) additionIterator.next();
                    topicsAdapter.notifyItemRangeInserted(notification.position, notification.count);
                }
                // Removals are sent from last to first, so the old-list position of each is not
                // shifted by a removal already notified.
                for (int i = removals.size() - 1; i >= 0; i--) {
                    ChangeNotification removal = removals.get(i);
                    topicsAdapter.notifyItemRangeRemoved(removal.position, removal.count);
                }
            }
        }
    }

    /**
     * One contiguous range found by the scan: its start position and its item count.
     */
    private static class ChangeNotification {
        final int count;
        final int position;

        ChangeNotification(int position, int count) {
            this.position = position;
            this.count = count;
        }
    }

    private static class AddChangeNotification extends ChangeNotification {
        final List<ManageTopicsItem> itemsToInsert;

        /**
         * count is taken from the size of the list passed in, usually a subList of the new items.
         */
        AddChangeNotification(int position, @NonNull List<ManageTopicsItem> itemsToInsert) {
            super(position, itemsToInsert.size());
            this.itemsToInsert = itemsToInsert;
        }
    }
}
