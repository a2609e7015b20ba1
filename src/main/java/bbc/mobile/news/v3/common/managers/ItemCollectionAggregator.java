/*
 * Gathers the child items of several item collections into one list. Each request's id is fetched
 * as content, collections are expanded into their items, and each item is paired with its request.
 * Repeats of a content id are dropped. Fetches run on the I/O scheduler and merge as they arrive.
 * The list is emitted only after every fetch finishes, either sorted by last update time or in
 * arrival order. A failed fetch adds nothing instead of ending the stream.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

public class ItemCollectionAggregator implements ItemCollectionManager {

    private final ItemFetcher<ItemContent> itemFetcher;

    /**
     * One set of lifetimes, five minutes fresh and ten minutes stale, passed unchanged to every
     * fetch.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder()
            .setStaleLifetimeMs(10, TimeUnit.MINUTES)
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .createFetchOptions();

    @Inject
    public ItemCollectionAggregator(
            @Named("item-fetcher-with-cache") ItemFetcher<ItemContent> itemFetcher) {
        this.itemFetcher = itemFetcher;
    }

    private Observable<ItemCollectionManager.Response> toDistinctResponses(
            Observable<ItemCollectionManager.Request> requestSource) {

        // flatMap merges fetches that run at the same time. When two collections hold the same
        // content id, the kept response is whichever arrived first, so the request attached to a
        // shared item can vary between runs.
        return requestSource
                .flatMap(this::fetchResponse)
                .distinct(ItemCollectionAggregator::contentIdOf);
    }

    private static class ItemCollectionResponse implements ItemCollectionManager.Response {

        private final ItemCollectionManager.Request request;

        private final ItemContent content;

        public ItemCollectionResponse(ItemCollectionManager.Request request, ItemContent content) {
            this.request = request;
            this.content = content;
        }

        @Override
        public ItemContent getContent() {
            return content;
        }

        @Override
        public Request getRequest() {
            return request;
        }
    }

    /**
     * Content that is not an ItemCollection yields no items. A request whose id resolves to plain
     * content therefore adds nothing to the result.
     */
    private static ObservableSource<? extends ItemContent> itemsFromContent(ItemContent content) throws Exception {
        return content instanceof ItemCollection ?
                ((ItemCollection) content).getItems() : Observable.empty();
    }

    private ObservableSource<ItemCollectionManager.Response> fetchResponse(ItemCollectionManager.Request request) throws Exception {
        // onExceptionResumeNext turns an Exception from the fetch into an empty stream, so one
        // failed request does not fail the whole list. Throwables that are not Exceptions still
        // propagate. switchMap drops the item stream of an earlier emission when the fetcher emits
        // again.
        return itemFetcher.fetch(request.getId(), fetchOptions)
                .onExceptionResumeNext(Observable.empty())
                .switchMap(ItemCollectionAggregator::itemsFromContent)
                .map(offlineItems -> createResponse(request, offlineItems))
                .subscribeOn(Schedulers.io());
    }

    private static ItemCollectionManager.Response createResponse(
            ItemCollectionManager.Request request, ItemContent content) throws Exception {
        return new ItemCollectionResponse(request, content);
    }

    private static String contentIdOf(ItemCollectionManager.Response response) throws Exception {
        return response.getContent().getId();
    }

    /**
     * Compares the other response against the first, so larger lastUpdated values sort earlier.
     * Example: with values 100 and 200, comparing the 100 item to the 200 item gives
     * Long(200).compareTo(100). That is positive, so the 200 item comes first.
     */
    private static int compareLastUpdated(
            ItemCollectionManager.Response one, ItemCollectionManager.Response other) {
        return Long.valueOf(other.getContent().getLastUpdated())
                .compareTo(one.getContent().getLastUpdated());
    }

    /**
     * Fetches the child items of every requested collection, without duplicate content ids, as
     * one sorted list. Nothing is fetched until the observable is subscribed to.
     *
     * @param requestSource The source of the collection requests.
     * @return an observable emitting the sorted list of responses.
     */
    @Override
    public Observable<List<Response>> orderedByTimeAscending(Observable<Request> requestSource) {
        return toDistinctResponses(requestSource)
                .toSortedList(ItemCollectionAggregator::compareLastUpdated)
                .toObservable();
    }

    /**
     * Uses the same fetching and de-duplication as the sorted variant but keeps the order in which
     * items arrived. An empty request source yields an empty list.
     */
    public Observable<List<Response>> getItems(Observable<Request> requestSource) {
        return toDistinctResponses(requestSource)
                .toList()
                .toObservable();
    }
}
