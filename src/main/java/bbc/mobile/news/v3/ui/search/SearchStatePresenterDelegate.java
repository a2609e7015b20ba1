/*
 * Produces the first-page search list for a query and maps article content into cards for later
 * pages. search() runs topic and article lookups together, each only when its endpoint is reported
 * available, and joins their lists. It falls back to a no-results card when both lists are empty.
 * Article failures become an error card whose retry asks the view for an immediate retry, while
 * topic failures shrink to an empty list so articles still show. The article count from the
 * response is written onto the SearchResult so the presenter can decide on paging.
 */
package bbc.mobile.news.v3.ui.search;

import android.view.View;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.ui.adapters.cards.message.MessageCard;
import bbc.mobile.news.v3.ui.adapters.chipset.ChipSet;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.TopicChipMapper;
import bbc.mobile.news.v3.ui.adapters.subheading.SimpleSubheader;
import bbc.mobile.news.v3.util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase;
import uk.co.quarator.chrysalis.search.domain.SearchRequest;
import uk.co.quarator.chrysalis.search.domain.SearchResponse;
import uk.co.quarator.news.GetSearchResults;
import uk.co.quarator.news.model.SearchTopicResult;
import uk.co.quarator.rubik.content.Content;
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo;
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.HierarchicalCollectionGridPromoViewModelKt;
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoViewModelKt;
import uk.co.quarator.rubik.plugin.util.Diffable;

public final class SearchStatePresenterDelegate {
    private final SearchPresenter.View view;
    private final GetSearchResults searchResults;
    private final EndpointProvider endpointProvider;
    /**
     * Shared across all searches by this instance and never reset, so chip indices keep rising
     * from one search to the next.
     */
    private final AtomicInteger chipIndexCounter = new AtomicInteger();
    private final ArticleSearchUseCase articleSearchUseCase;
    private final ContentCardCellPlugin storyCellPlugin;

    @Inject
    SearchStatePresenterDelegate(SearchPresenter.View view,
                                 GetSearchResults getSearchResults,
                                 EndpointProvider endpointProvider,
                                 ArticleSearchUseCase searchUseCase,
                                 ContentCardCellPlugin storyCellPlugin) {
        this.view = view;
        this.searchResults = getSearchResults;
        this.endpointProvider = endpointProvider;
        this.articleSearchUseCase = searchUseCase;
        this.storyCellPlugin = storyCellPlugin;
    }

    public Observable<SearchResponse> fetchArticles(SearchQuery searchQuery) {
        // The page is sent as a start index, e.g. page 2 → 11.
        return articleSearchUseCase.fetchResults(new SearchRequest(
                searchQuery.getQuery(),
                searchQuery.getStartIndex()
        )).toObservable();
    }

    @NonNull
    Observable<SearchResult<List<Diffable>>> search(SearchQuery searchQuery) {
        // One mutable result is shared with fetchArticleCards, which fills articlesFetched;
        // setResult then adds the list, and the map returns that same object.
        SearchResult result = SearchResult.create(searchQuery);
        // zip pairs one list from each side; example: no topics and zero articles give an empty
        // combined list, which becomes a single no-results message card for the query.
        return Observable
                .zip(fetchTopics(searchQuery.getQuery()),
                        fetchArticleCards(searchQuery, result),
                        CollectionUtils::collect)
                .flatMap(items -> items.isEmpty() ? noResultsCard(searchQuery.getQuery()) : Observable.just(items))
                .doOnNext(result::setResult)
                .map(resultList -> result);
    }

    private Observable<List<Diffable>> noResultsCard(final String query) {
        // A one-element list, so it fits where a full result list is expected.
        return Observable.just(MessageCard.create(view.getStrings().getNoResultsForQuery(query)))
                .cast(Diffable.class)
                .toList()
                .toObservable();
    }

    private Observable<List<Diffable>> fetchTopics(final String query) {
        // toList emits a list even when the endpoint is off or no topics come back, giving an
        // empty list; an error is turned into an empty list by the last two steps.
        return endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.SEARCH_TOPICS)
                .flatMap(isAvailable -> isAvailable ? searchResults.fetch(query) : Observable.<List<SearchTopicResult>>empty())
                .filter(searchResult -> !searchResult.isEmpty())
                .switchMap(this::topicSections)
                .cast(Diffable.class)
                .toList()
                .toObservable()
                .onErrorResumeNext((Throwable throwable) -> Observable.empty())
                .defaultIfEmpty(Collections.emptyList());
    }


    private Observable<List<Diffable>> fetchArticleCards(final SearchQuery searchQuery, final SearchResult result) {
        // doOnNext records the article count before the filter, so an empty response still sets 0
        // on the result.
        return endpointProvider.isEndpointAvailable(EndPointParams.EndPoint.SEARCH_ARTICLES)
                .flatMap(isAvailable -> isAvailable ? fetchArticles(searchQuery) : Observable.empty())
                .doOnNext(response -> result.setArticlesFetched(response.getStoryPromoList().size()))
                .filter(response -> !response.getStoryPromoList().isEmpty())
                .switchMap(it -> articleSections(searchQuery, it))
                .toList()
                .toObservable()
                .switchIfEmpty(noNetworkCard())
                .onErrorResumeNext(this::onSearchError);
    }

    private Observable<List<Diffable>> noNetworkCard() {
        return Observable.just(
                MessageCard.create(view.getStrings().getNoNetworkTitle(), view.getStrings().getRetryLabel(), this::retryNoNetwork, R.drawable.no_network_connection)
        ).cast(Diffable.class)
                .toList()
                .toObservable();
    }

    private Observable<List<Diffable>> errorCard() {
        return Observable.just(
                MessageCard.create(view.getStrings().getErrorTitle(), view.getStrings().getRetryLabel(), this::retryError, R.drawable.no_network_connection)
        ).cast(Diffable.class)
                .toList()
                .toObservable();
    }

    /**
     * The stack trace is printed and the error replaced by an error card, so the zipped search
     * still ends with a list.
     */
    private ObservableSource onSearchError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        return errorCard();
    }

    private Observable<SimpleSubheader> topicSubheader(List<SearchTopicResult> items) {
        // The title is built from the number of topics in the list.
        return Observable.just(SimpleSubheader.from(view.getStrings().getTopicResultTitle(items.size()), "topic-result-title"));
    }

    private ObservableSource<Diffable> topicSections(List<SearchTopicResult> searchResult) {
        // Subheader first, then one chip set holding every topic.
        return Observable.concat(topicSubheader(searchResult), topicChips(searchResult));
    }

    private void retryNoNetwork(View view) throws Exception {
        // The clicked Android view is ignored; this.view is needed because the parameter shadows
        // the field.
        this.view.immediateRetry();
    }

    public Observable<Diffable> articleCardListObservable(List<Content> storyPromoList) {
        // Maps each content item in list order; the presenter uses this to append cards for later
        // pages.
        return Observable.just(storyPromoList)
                .flatMap(Observable::fromIterable)
                .map(this::toCard);
    }

    /** The search repository answers with grid and horizontal promos; other content goes to the story plugin. */
    private Diffable toCard(Content content) {
        if (content instanceof HierarchicalCollectionGridPromo) {
            return HierarchicalCollectionGridPromoViewModelKt.toHierarchicalCollectionGridPromoViewModel((HierarchicalCollectionGridPromo) content);
        }
        if (content instanceof HierarchicalCollectionHorizontalPromo) {
            return HierarchicalCollectionHorizontalPromoViewModelKt.toHierarchicalCollectionHorizontalPromoViewModel((HierarchicalCollectionHorizontalPromo) content);
        }
        return storyCellPlugin.map(content);
    }

    private void retryError(View view) throws Exception {
        // Same retry path as retryNoNetwork, attached to the error card.
        this.view.immediateRetry();
    }

    private ObservableSource<Diffable> articleSections(SearchQuery searchQuery, SearchResponse response) throws Exception {
        // Subheader first, then the article cards in response order.
        return Observable.concat(articlesSubheader(searchQuery.getQuery()), articleCardListObservable(response.getStoryPromoList()));
    }

    private Observable<SimpleSubheader> articlesSubheader(String query) {

        // The query is trimmed for the title, so "cats " yields the title for "cats".
        return Observable.just(SimpleSubheader.from(view.getStrings().getArticlesResultTitle(query.trim()), "articles-result-title"));
    }

    private Observable<ChipSet> topicChips(List<SearchTopicResult> searchResult) {
        // The same position label goes into each chip and into the chip set.
        final String contentPosition = "search-topics";
        return Observable.just(searchResult)
                .flatMap(Observable::fromIterable)
                .map(item -> (Chip) TopicChipMapper.from(
                        item,
                        Navigation.ReferralSource.SEARCH,
                        contentPosition,
                        chipIndexCounter.getAndIncrement()
                ))
                .toList()
                .map(chips -> ChipSet.from(chips, contentPosition))
                .toObservable();
    }

}
