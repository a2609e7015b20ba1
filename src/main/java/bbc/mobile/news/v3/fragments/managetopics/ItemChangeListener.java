package bbc.mobile.news.v3.fragments.managetopics;

import bbc.mobile.news.v3.fragments.managetopics.items.RemoveTopicManageTopicsItem;

/**
 * Told of the changes made to the followed-topic rows: a delete, the start of a drag and a
 * finished move.
 */
public interface ItemChangeListener {
    void onItemDeleted(RemoveTopicManageTopicsItem item, int position);

    void onStartDrag(MyTopicsAdapter.MyTopicViewHolder viewHolder);

    void onItemMoved(int oldIndex, int newIndex);
}
