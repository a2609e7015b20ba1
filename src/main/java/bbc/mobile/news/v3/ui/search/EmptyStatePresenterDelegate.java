/*
 * Builds a list of subheaders and chip sets from four sources: trending topics fetched by a
 * configured ID, suggested topics from metrics, topics from GetMoreTopics, and the followed list.
 * loadSections listens to FollowManager and, for each followed list, zips one list from every
 * source into combineSections. combineSections turns the lists into chips tagged with a section
 * key and an index, and drops chips whose hash code repeats. buildSections then groups the chips
 * into sections in a fixed order. The four index counters are instance state, reset at the start
 * of each combineSections and advanced as chips are mapped.
 */
package bbc.mobile.news.v3.ui.search;

import androidx.annotation.VisibleForTesting;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.managers.MetricsManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.ui.adapters.chipset.ChipSet;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.Chip;
import bbc.mobile.news.v3.ui.adapters.chipset.chips.TopicChipMapper;
import bbc.mobile.news.v3.ui.adapters.subheading.SimpleSubheader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Named;

import uk.co.quarator.colca.source.okhttp.FetchOptions;
import uk.co.quarator.news.GetMoreTopics;
import uk.co.quarator.news.model.SearchTopic;
import uk.co.quarator.rubik.plugin.util.Diffable;

public final class EmptyStatePresenterDelegate {
    /**
     * Shared by every instance for the trending fetch: content counts as fresh for one minute and
     * may be served stale for up to one day.
     */
    private static final FetchOptions fetchOptions = new FetchOptions.Builder().setStaleLifetimeMs(1L, TimeUnit.DAYS).setFreshLifetimeMs(1L, TimeUnit.MINUTES).createFetchOptions();
    private final AppConfigurationProvider appConfigurationProvider;
    // Per-section counters giving each chip its position within its section
    private final AtomicInteger basedOnReadIndex = new AtomicInteger();
    private final DefaultContentProvider defaultContentProvider;
    private final FollowManager followManager;
    private final GetMoreTopics getMoreTopics;
    private final ItemFetcher<ItemContent> itemFetcher;
    private final MetricsManager metricsManager;
    /**
     * These counters are reset whenever sections are combined, so each load numbers chips from
     * zero.
     */
    private final AtomicInteger myTopicsIndex = new AtomicInteger();
    private final AtomicInteger newsIndex = new AtomicInteger();
    private final AtomicInteger promotedIndex = new AtomicInteger();
    /**
     * Supplies the strings used as subheader titles.
     */
    private final SearchPresenter.View view;

    @Inject
    EmptyStatePresenterDelegate(SearchPresenter.View view, @Named("item-fetcher-with-cache") ItemFetcher<ItemContent> itemFetcher, DefaultContentProvider defaultContentProvider, AppConfigurationProvider appConfigurationProvider, FollowManager followManager, MetricsManager metricsManager, GetMoreTopics getMoreTopics) {
        this.view = view;
        this.itemFetcher = itemFetcher;
        this.defaultContentProvider = defaultContentProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.followManager = followManager;
        this.metricsManager = metricsManager;
        this.getMoreTopics = getMoreTopics;
    }

    /**
     * Unwraps each FollowManager.Followed emission into its list of follow models, so a new list
     * arrives whenever FollowManager emits.
     */
    private Observable<List<FollowModel>> followedModels() {
        return this.followManager.getFollowed().map(FollowManager.Followed::getFollowed);
    }

    /**
     * concat subscribes to the chip streams one after another, so each source's chips are mapped
     * in turn. distinct keeps the first chip for each hashCode value, so a later chip whose hash
     * repeats is dropped. Indices are assigned before that drop, so a section can end with gaps:
     * promoted chips numbered 0, 1 and 2 become 0 and 2 if chip 1 repeats an earlier hash.
     */
    private Observable<List<Diffable>> combineSections(List<ItemCollection> trendingTopics, List<FollowModel> followed, List<MetricsModel> suggestedTopics, List<SearchTopic> moreTopics) {
        this.basedOnReadIndex.set(0);
        this.myTopicsIndex.set(0);
        this.newsIndex.set(0);
        this.promotedIndex.set(0);
        return Observable.concat(followedChips(followed), collectionChips(trendingTopics), metricsChips(suggestedTopics), topicChips(moreTopics)).distinct(chip -> chip.hashCode()).toList().toObservable().flatMap(this::buildSections);
    }

    /**
     * An empty list gives an observable that completes with no items, so no MetricsModel is passed
     * on from it.
     */
    private static ObservableSource<MetricsModel> flattenTopics(List<MetricsModel> topics) throws Exception {
        if (topics.isEmpty()) {
            return Observable.empty();
        }
        return Observable.fromIterable(topics);
    }

    /**
     * Picks the subheader title from the view's strings by section key; any key other than the
     * three listed, including "my-topics", uses getClearLabel.
     */
    private Observable<SimpleSubheader> subheaderFor(String sectionKey) {
        switch (sectionKey) {
            case "in-the-news-now":
                return Observable.just(SimpleSubheader.from(this.view.getStrings().getSearchPlaceholder()));
            case "based-on-what-read":
                return Observable.just(SimpleSubheader.from(this.view.getStrings().getLoadingLabel()));
            case "promoted-topics":
                return Observable.just(SimpleSubheader.from(this.view.getStrings().getSearchHint()));
            default:
                return Observable.just(SimpleSubheader.from(this.view.getStrings().getClearLabel()));
        }
    }

    private Observable<Chip> collectionChips(List<ItemCollection> trendingTopics) {
        return Observable.fromIterable(trendingTopics).map(this::newsChip);
    }

    private Observable<Chip> metricsChips(List<MetricsModel> suggestedTopics) {
        return Observable.fromIterable(suggestedTopics).map(this::basedOnReadChip);
    }

    private Observable<Chip> topicChips(List<SearchTopic> topicSectionItems) {
        return Observable.fromIterable(topicSectionItems).map(this::promotedChip);
    }

    private Observable<Chip> followedChips(List<FollowModel> followed) {
        return Observable.fromIterable(followed).map(this::myTopicChip);
    }

    /**
     * Keeps only chips whose section key equals sectionId. If none match, the empty list is
     * filtered out and the section emits nothing, not even a subheader; otherwise it emits the
     * subheader followed by one ChipSet.
     */
    private Observable<Diffable> sectionChips(List<Chip> sectionChips, String sectionId) {
        return Observable.fromIterable(sectionChips).filter(chip -> Objects.equals(chip.getSectionKey(), sectionId)).toList().toObservable().filter(chips -> !chips.isEmpty()).switchMap(chips -> sectionWithSubheader(sectionId, chips));
    }

    private ObservableSource sectionWithSubheader(String sectionKey, List chips) throws Exception {
        return Observable.concat(subheaderFor(sectionKey), Observable.just(ChipSet.from(chips, sectionKey)));
    }

    /**
     * Sections always come out in this order, whatever order the chips were built in, each as a
     * subheader then a ChipSet. For example, with only trending and followed chips present, the
     * result is [subheader, ChipSet, subheader, ChipSet].
     */
    private Observable<List<Diffable>> buildSections(List<Chip> sectionChips) {
        return Observable.concat(sectionChips(sectionChips, "in-the-news-now"), sectionChips(sectionChips, "based-on-what-read"), sectionChips(sectionChips, "promoted-topics"), sectionChips(sectionChips, "my-topics")).toList().toObservable();
    }

    /**
     * zip waits for one list from every source before calling combineSections, which returns an
     * Observable; that is why the type is nested, and loadSections flattens it. Three sources turn
     * errors into empty lists, while fetchMoreTopics passes getMoreTopics.fetch() through as it
     * is.
     */
    private Observable<Observable<List<Diffable>>> zipSections(List<FollowModel> followed) throws Exception {
        return Observable.zip(fetchTrendingTopics(), filterFollowed(followed), fetchSuggestedTopics(), fetchMoreTopics(), this::combineSections);
    }

    /**
     * The index is the number of chips already built for this section since the last reset; the
     * three mappers below work the same way, each with its own counter.
     */
    private Chip basedOnReadChip(MetricsModel model) throws Exception {
        return TopicChipMapper.from(model, Navigation.ReferralSource.SEARCH, "based-on-what-read", this.basedOnReadIndex.getAndIncrement());
    }

    private Chip promotedChip(SearchTopic topic) throws Exception {
        return TopicChipMapper.from(topic, Navigation.ReferralSource.SEARCH, "promoted-topics", this.promotedIndex.getAndIncrement());
    }

    private Chip myTopicChip(FollowModel model) throws Exception {
        return TopicChipMapper.from(model, Navigation.ReferralSource.SEARCH, "my-topics", this.myTopicsIndex.getAndIncrement());
    }

    private Chip newsChip(ItemCollection collection) throws Exception {
        return TopicChipMapper.from(collection, Navigation.ReferralSource.SEARCH, "in-the-news-now", this.newsIndex.getAndIncrement());
    }

    @VisibleForTesting
    Observable<List<FollowModel>> filterFollowed(List<FollowModel> followed) {
        return Observable.just(followed).filter(list -> !list.isEmpty()).defaultIfEmpty(Collections.emptyList()).onErrorReturn(e -> Collections.emptyList());
    }

    @VisibleForTesting
    Observable<List<ItemCollection>> fetchTrendingTopics() {
        String trendingTopicsId = this.appConfigurationProvider.getTrendingTopicsId();
        // A null or empty ID gives one empty list without fetching anything.
        if (trendingTopicsId == null || trendingTopicsId.isEmpty()) {
            return Observable.just(Collections.emptyList());
        }
        // Content that is not an ItemCollection is dropped without replacement; any fetch or
        // mapping error becomes one empty list.
        return this.itemFetcher.fetch(trendingTopicsId, fetchOptions).filter(content -> content instanceof ItemCollection).map(content -> (ItemCollection) content).map(ContentUtils::getTrendingTopics).onErrorReturn(e -> Collections.emptyList());
    }

    Observable<List<MetricsModel>> fetchSuggestedTopics() {
        // Requests suggested topics with argument 30 and flattens each list into models on the io
        // scheduler. It switches to the main thread before the defaultContentProvider check, so
        // that check runs on main. toList emits only once upstream completes; an empty result or
        // an error then becomes one empty list.
        return this.metricsManager.getObservableSuggestedTopics(30).flatMap(EmptyStatePresenterDelegate::flattenTopics).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(model -> !this.defaultContentProvider.isInDefaultContent(model.id)).toList().filter(list -> !list.isEmpty()).toObservable().defaultIfEmpty(Collections.emptyList()).onErrorReturn(e -> Collections.emptyList());
    }

    @VisibleForTesting
    Observable<List<SearchTopic>> fetchMoreTopics() {
        return this.getMoreTopics.fetch();
    }

    Observable<List<Diffable>> loadSections() {
        // Every emission of the followed list starts a fresh build with new fetches; switchMap
        // cancels any earlier build still running.
        return followedModels().switchMap(followed -> zipSections(followed).flatMap(sections -> sections));
    }
}
