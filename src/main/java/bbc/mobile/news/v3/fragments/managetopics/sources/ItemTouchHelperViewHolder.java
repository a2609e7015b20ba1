package bbc.mobile.news.v3.fragments.managetopics.sources;

/**
 * A row that is told when a drag of it has ended, with where it started and where it was dropped.
 */
public interface ItemTouchHelperViewHolder {
    void onItemClear(int oldPosition, int newPosition);
}
