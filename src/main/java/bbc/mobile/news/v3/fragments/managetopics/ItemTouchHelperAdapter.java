package bbc.mobile.news.v3.fragments.managetopics;

/**
 * An adapter whose rows can be dragged to a new position.
 */
public interface ItemTouchHelperAdapter {
    void onItemMove(int oldIndex, int newIndex);
}
