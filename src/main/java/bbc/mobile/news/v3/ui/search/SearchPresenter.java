/*
 * Drives the search screen by turning the view's query stream into adapter updates, then paging
 * further article results on endless scroll. bind() clears the list when a new query starts and
 * debounces typing. It then shows a progress bar and fetches either browse sections (empty query)
 * or search results through the two delegates on the io scheduler, and applies the list diff on
 * the main thread. A result with a non-empty query and at least 10 articles arms
 * subscribeToResults, which loops page requests through resultsSubject. Each new result disposes
 * the previous paging chain and replaces the subject.
 */
package bbc.mobile.news.v3.ui.search;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import bbc.mobile.news.videowall.ui.state.NoOpReturn;
import bbc.mobile.news.v3.ui.adapters.common.diff.DiffResultWrapper;
import bbc.mobile.news.v3.ui.adapters.progress.ProgressBar;
import bbc.mobile.news.v3.ui.adapters.progress.ProgressBarItemSize;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import uk.co.quarator.chrysalis.search.domain.SearchResponse;
import uk.co.quarator.rubik.plugin.util.Diffable;

public final class SearchPresenter {
    private final View view;
    private final SearchStatePresenterDelegate searchStateDelegate;
    private final EmptyStatePresenterDelegate emptyStateDelegate;
    /**
     * Holds only the bind() query chain; the paging chain is kept apart in subscription so it can
     * be replaced for each result.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The current paging chain from subscribeToResults; null until a result first arms paging, and
     * disposed when a newer result arrives or on unbind.
     */
    private Disposable subscription;
    /**
     * Carries the latest page result into the paging loop; it is completed and replaced on each
     * new result, so an old chain never sees pages of a newer query.
     */
    private BehaviorSubject<SearchResult> resultsSubject = BehaviorSubject.create();

    @Inject
    SearchPresenter(View view, SearchStatePresenterDelegate searchStateDelegate, EmptyStatePresenterDelegate emptyStatePresenterDelegate) {
        this.view = view;
        this.searchStateDelegate = searchStateDelegate;
        this.emptyStateDelegate = emptyStatePresenterDelegate;
    }

    @NonNull
    private Observable<SearchResult<List<Diffable>>> searchOrBrowse(SearchQuery searchQuery) {
        // An empty query means browse mode: the sections are wrapped in a result whose article
        // count stays -1, so it never arms paging.
        if (searchQuery.getQuery().isEmpty()) {
            return emptyStateDelegate.loadSections()
                    .map(items -> SearchResult.create(items, searchQuery));
        }

        return searchStateDelegate.search(searchQuery);
    }

    // Appends a progress bar to the current adapter items unless the first page is already shown
    @NonNull
    private Observable<SearchQuery> calculateDiffResultsOfAdapterItems(SearchQuery searchQuery) {
        // Example: refining a query while page-1 results are shown skips the spinner and the new
        // results replace the list; an empty adapter, or page 2 and above, gets one.
        if (!view.getAdapterItems().isEmpty() && searchQuery.getPage() <= 1) {
            return Observable.just(searchQuery);
        }
        // defer reads the adapter items when subscribed, on the main thread via subscribeOn, not
        // when the chain is built; observeOn then moves the following search work to the io
        // scheduler.
        return Observable.defer(() -> Observable.just(view.getAdapterItems()))
                .map(items -> {
                    List<Diffable> newList = new ArrayList<>(items);
                    // The browse load gets a large spinner; a typed or paged search gets a small
                    // one.
                    newList.add(ProgressBar.create(searchQuery.getQuery().isEmpty() ? ProgressBarItemSize.LARGE : ProgressBarItemSize.SMALL));
                    return newList;
                })
                .flatMap(view::calculateDiff)
                .doOnNext(view::dispatchAdapterUpdates)
                .map(diffResult -> searchQuery)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }

    @NonNull
    private Observable<String> debounceQuery(SearchQuery searchQuery) {
        String query = searchQuery.getQuery();
        // Used as the debounce selector in bind(): a newer query arriving before this Observable
        // emits drops this one. Empty queries, queries ending in a space and immediate queries
        // pass at once; others wait 1000 ms, so typing "c", "ca", "cat" quickly searches only
        // "cat".
        if (query.isEmpty() || query.endsWith(" ") || searchQuery.isImmediate()) {
            return Observable.just(query)
                    .subscribeOn(Schedulers.io());
        }
        return Observable.just(query)
                .delay(1000L, TimeUnit.MILLISECONDS);
    }

    // Stops paging and starts a fresh results subject
    @CheckResult
    @NonNull
    private <T> Consumer<T> resultConsumer() {
        // The emitted value is ignored, which is why bind() can also call accept(null).
        return __ -> {
            if (subscription != null) {
                subscription.dispose();
            }

            // Completing the old subject signals completion to anything still subscribed before
            // the field points to a new subject.
            resultsSubject.onComplete();
            resultsSubject = BehaviorSubject.create();
        };
    }

    public void bind() {
        disposables.add(view.queryObservable()
                .flatMap(searchQuery -> {
                    if (searchQuery.isBeginningOfQuery() || searchQuery.getQuery().isEmpty()) {
                        view.invalidateToolbarOptionsMenu();
                    }

                    // A new non-empty query first empties the list by diffing against an empty
                    // list, so old results do not linger during the debounce.
                    if (searchQuery.isBeginningOfQuery() && !searchQuery.getQuery().isEmpty()) {
                        return Observable.just(new ArrayList<Diffable>())
                                .flatMap(view::calculateDiff)
                                .doOnNext(view::dispatchAdapterUpdates)
                                .map(diffResult -> searchQuery);
                    }

                    return Observable.just(searchQuery);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(this::debounceQuery)
                .flatMap(searchQuery -> {
                    // Repeats the progress-bar step of calculateDiffResultsOfAdapterItems for the
                    // debounced query.
                    if (!view.getAdapterItems().isEmpty() && searchQuery.getPage() <= 1) {
                        return Observable.just(searchQuery);
                    }
                    return Observable.defer(() -> Observable.just(view.getAdapterItems()))
                            .map(items -> {
                                List<Diffable> newList = new ArrayList<>(items);
                                newList.add(ProgressBar.create(searchQuery.getQuery().isEmpty() ? ProgressBarItemSize.LARGE : ProgressBarItemSize.SMALL));
                                return newList;
                            })
                            .flatMap(view::calculateDiff)
                            .doOnNext(view::dispatchAdapterUpdates)
                            .map(diffResult -> searchQuery)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io());
                })
                .concatMap(searchQuery -> searchOrBrowse(searchQuery)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(resultConsumer())
                        .flatMap(result -> calculateResultDiff(result)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // concatMap above runs searches one after another in arrival order; the diff
                    // stored by calculateResultDiff is applied here.
                    view.dispatchAdapterUpdates(result.getDiffResult());

                    view.scrollToTop();
                    // Disposes any paging chain and replaces the subject before arming paging, so
                    // subscribeToResults subscribes to the fresh subject and the old subscription
                    // is not overwritten while still live.
                    resultConsumer().accept(null);
                    // 10 matches the page step in SearchQuery.getStartIndex; example: 10 articles
                    // for "cats" arm paging, 7 do not, and browse results with -1 never do.
                    if (!result.getSearchQuery().getQuery().isEmpty() && result.getArticlesFetched() >= 10) {
                        // Subscribing before onNext lets the chain receive this first page; the
                        // BehaviorSubject would also replay it.
                        subscribeToResults();
                        resultsSubject.onNext(result);
                    }
                }));

    }

    private void subscribeToResults() {
        // Each page result emitted by the subject waits for the next endless-scroll event and
        // requests page + 1 (page 1 → page 2, start index 11). It shows a spinner, appends the new
        // cards to the existing items and emits the merged result back into the same subject.
        // concatMap handles one page at a time. The filter ends the loop once a page returns fewer
        // than 10 articles, including failed pages, which report 0. The method reference binds to
        // the subject instance current when this runs.
        subscription = resultsSubject
                .filter(response -> response.getArticlesFetched() >= 10)
                .concatMap(result -> Observable
                        .zip(
                                view.endlessScrollObservable().firstElement().toObservable(),
                                Observable.just(result.getSearchQuery()),
                                (__, searchQuery) -> SearchQuery.createPage(searchQuery.getQuery(), searchQuery.getPage() + 1)
                        )
                        .flatMap(query -> calculateDiffResultsOfAdapterItems(query)
                                .subscribeOn(AndroidSchedulers.mainThread()))
                        .flatMap(query -> searchArticles(query)
                                .subscribeOn(Schedulers.io()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(this::calculateResultDiff)
                        .doOnNext(newResult -> view.dispatchAdapterUpdates(newResult.getDiffResult())))
                .subscribe(resultsSubject::onNext);
    }

    @NonNull
    private Observable<SearchResult<List<Diffable>>> calculateResultDiff(SearchResult<List<Diffable>> result) {
        // Diffs the result's list against the adapter, stores the diff on the same result object
        // and returns that object, so callers read result.getDiffResult() later.
        return Observable.just(result)
                .map(SearchResult::getResult)
                .flatMap(view::calculateDiff)
                .doOnNext(result::setDiffResult)
                .map(diffResult -> result);
    }

    /**
     * Disposing the paging subscription and completing the subject ends the paging chain; clear()
     * leaves the CompositeDisposable usable,
     * so bind can be called again.
     */
    public void unbind() {
        if (subscription != null) {
            subscription.dispose();
        }
        resultsSubject.onComplete();
        disposables.clear();
    }

    /**
     * Interface for the view layer exposed to presenter
     */
    public interface View {
        List<Diffable> getAdapterItems();

        Observable<DiffResultWrapper<List<Diffable>>> calculateDiff(List<Diffable> adapterItems);

        void dispatchAdapterUpdates(DiffResultWrapper<List<Diffable>> diffResult);

        Observable<SearchQuery> queryObservable();

        void invalidateToolbarOptionsMenu();

        Observable<NoOpReturn> endlessScrollObservable();

        void scrollToTop();

        void immediateRetry();

        SearchStringFactory getStrings();
    }

    @NonNull
    private Observable<SearchResult<List<Diffable>>> searchArticles(SearchQuery searchQuery) {
        // Builds the full list for a further page: current items without progress bars, then the
        // new cards, with articlesFetched counting only the new articles.
        return Observable.just(searchQuery)
                .flatMap(searchStateDelegate::fetchArticles)
                .flatMap((SearchResponse response) -> {
                    return Observable.concat(
                            adapterItemsObservable(),
                            searchStateDelegate.articleCardListObservable(response.getStoryPromoList())
                    )
                            .toList()
                            .toObservable()
                            .map(items -> SearchResult.create(items, searchQuery, response.getStoryPromoList().size()));
                })
                .onErrorResumeNext(err -> {
                    // On any error only the existing items are kept, which removes the spinner,
                    // and the count of 0 ends paging.
                    return adapterItemsObservable()
                            .toList()
                            .toObservable()
                            .map(items -> SearchResult.create(items, searchQuery, 0));
                });
    }


    @NonNull
    private Observable<Diffable> adapterItemsObservable() {
        // Progress bars are dropped so a loading spinner never stays in a merged list.
        return Observable.fromIterable(view.getAdapterItems())
                .filter(diffable -> !(diffable instanceof ProgressBar));
    }
}
