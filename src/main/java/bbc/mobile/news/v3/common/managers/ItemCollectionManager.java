package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.Observable;

import java.util.List;

/**
 * Fetches the content for a stream of requests and hands back the responses as one list.
 */
public interface ItemCollectionManager {

    /**
     * Emits one list once the request source completes, newest content first by last update.
     */
    Observable<List<Response>> orderedByTimeAscending(Observable<Request> requestSource);

    interface Request {
        String getId();
    }

    interface Response {
        Request getRequest();

        ItemContent getContent();
    }
}
