/*
 * Builds the My News by-topic screen. bind turns each followed topic into one section group, using
 * the layout type reported by ByTopicTypeDelegate. It then lets registered transformers edit that
 * list, appends a Footer, and swaps the new list in only if it differs from the current one.
 * update asks every group to load its collection, and getItems flattens the children of all groups
 * into rows. Groups report loaded data through the shared Callback, so the owner re-reads
 * getItems.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model;

import android.content.Context;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.fragments.mynews.topic.ByTopicTypeDelegate;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Carousel;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Compact;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Footer;
import bbc.mobile.news.v3.fragments.mynews.topic.model.group.Standard;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.content.link.Destination;
import uk.co.quarator.rubik.content.link.Link;
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation;
import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.indexheader.IndexSectionHeaderViewModel;
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent;
import uk.co.quarator.rubik.plugin.util.Diffable;
import uk.co.quarator.rubik.uiaction.Action;

public class MyNewsByTopic implements Component {

    private final int columnCount;
    private final int maxItems;
    private final List<Group> groups = new ArrayList<>();
    private final List<Transformer> transformers = new ArrayList<>();

    private final ItemFetcher<ItemContent> itemFetcher;
    private final Callback callback;
    private final ByTopicTypeDelegate typeDelegate;
    private final Error errorDelegate;
    private final CarouselCellPlugin carouselPlugin;
    private final ContentCardCellPlugin contentCardPlugin;

    public MyNewsByTopic(Context context,
                         ByTopicTypeDelegate typeDelegate,
                         ItemFetcher<ItemContent> itemFetcher,
                         Callback callback,
                         CarouselCellPlugin carouselPlugin,
                         ContentCardCellPlugin contentCardPlugin) {
        // The grid size comes from resources, and maxItems is columns times rows: 2 columns and 3
        // rows give 6. Only Standard groups receive these values.
        this.columnCount = context.getResources().getInteger(R.integer.my_news_columns_count);
        int rowCount = context.getResources().getInteger(R.integer.my_news_row_count);
        this.maxItems = columnCount * rowCount;
        this.itemFetcher = itemFetcher;
        this.callback = callback;
        this.typeDelegate = typeDelegate;
        // A single ErrorDelegate is passed to every Standard and Compact group this component
        // creates. A failure or success in any one of them therefore changes the error state that
        // all of them see.
        this.errorDelegate = new ErrorDelegate(context);
        this.carouselPlugin = carouselPlugin;
        this.contentCardPlugin = contentCardPlugin;
    }

    /**
     * Two lists match only if they have the same length and each position holds objects of exactly
     * the same class that are equal. Carousel and Compact compare equal by collection id, so those
     * groups rebuilt for the same topics, in the same order and layout, count as unchanged.
     */
    private boolean sameContents(List<? extends Diffable> a, List<? extends Diffable> b) {
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); ++i) {
            Diffable itemA = a.get(i);
            Object itemB = b.get(i);
            // The class check makes a Carousel and a Compact for the same topic unequal, so
            // switching the layout type replaces the groups.
            if (!itemA.getClass().equals(itemB.getClass()) || !itemA.equals(itemB)) return false;
        }
        return true;
    }

    private Group createGroup(FollowModel item, List<FollowModel> listOfTopics, @NonNull PolicyConfig policyConfig) {
        IndexSectionHeaderViewModel header = createHeader(item);

        // Each group gets its own loader, keyed by the topic's id.
        CollectionHelper loader = new CollectionHelper(itemFetcher, item.getId());

        // 0 = standard, 1 = carousel, 2 = compact
        switch (typeDelegate.getType()) {
            case 0:
                return createStandard(header, loader, policyConfig);
            case 1:
                return createCarousel(header, loader, policyConfig);
            case 2:
                return createCompact(header, loader, policyConfig);
            // Any type other than 0, 1 or 2 throws, which aborts the whole bind.
            default:
                throw new RuntimeException("Unrecognised navigation type requested");
        }
    }

    @NotNull
    private IndexSectionHeaderViewModel createHeader(FollowModel item) {
        // The header's click event is a card action that links to the topic id, with an empty list
        // of extra links.
        return new IndexSectionHeaderViewModel(item.getName(), new PluginItemEvent.ItemClickEvent(Action.CARD, new Link(new Destination(item.getId(), new SingleRendererPresentation(false)), Collections.emptyList()), null));
    }

    @Override
    public void bind(List<FollowModel> items, @NonNull PolicyConfig policyConfig) {
        List<Group> groups = new ArrayList<>();
        for (FollowModel item : items) {
            Group group = createGroup(item, items, policyConfig);
            groups.add(group);
        }

        // Transformers run in registration order on the topic groups only, because the Footer is
        // added after them.
        for (Transformer transformer : transformers) {
            transformer.apply(groups);
        }

        groups.add(new Footer());

        // When the lists match, the existing groups and their loaded data are kept and no callback
        // fires. The newly built groups are discarded without having loaded anything.
        if (!sameContents(groups, this.groups)) {
            this.groups.clear();
            this.groups.addAll(groups);
            // The callback fires after the swap, but the new groups hold no data yet; update must
            // be called to fetch their collections.
            callback.onContentsChanged();
        }
    }

    @Override
    public List<Diffable> getItems() {
        // The rows are rebuilt on each call from each group's current state, so they reflect
        // whatever each group has loaded so far.
        List<Diffable> items = new ArrayList<>();
        for (Group group : groups) {
            items.addAll(group.getChildren());
        }
        return items;
    }

    @Override
    public void update() {
        // Each group starts its own fetch. Results arrive later on the main thread and are
        // reported through the callback.
        for (Group group : groups) {
            group.update();
        }
    }

    private Group createCarousel(IndexSectionHeaderViewModel header,
                                 CollectionHelper collectionHelper,
                                 @NonNull PolicyConfig policyConfig) {
        return new Carousel(header, collectionHelper, callback, carouselPlugin, policyConfig);
    }

    private Group createCompact(IndexSectionHeaderViewModel header,
                                CollectionHelper collectionHelper,
                                @NonNull PolicyConfig policyConfig) {
        return new Compact(header, collectionHelper, errorDelegate, callback, contentCardPlugin, policyConfig);
    }

    private Group createStandard(IndexSectionHeaderViewModel header,
                                 CollectionHelper collectionHelper,
                                 @NonNull PolicyConfig policyConfig) {
        // Only the standard layout receives the grid column count and the item cap.
        return new Standard(header, collectionHelper, errorDelegate, columnCount, maxItems, callback, contentCardPlugin, policyConfig);
    }

    @Override
    public void addTransformer(Transformer transformer) {
        // A transformer takes effect on the next bind, not on the groups already built.
        transformers.add(transformer);
    }
}
