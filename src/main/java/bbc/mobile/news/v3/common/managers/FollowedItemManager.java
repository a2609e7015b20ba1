package bbc.mobile.news.v3.common.managers;

import io.reactivex.Observable;

import java.util.List;

/**
 * The content of the topics the user follows, as one list.
 */
public interface FollowedItemManager {

    Observable<List<ItemCollectionManager.Response>> itemsOrderedByTimeAscending();
}
