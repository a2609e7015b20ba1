/*
 * Shows one group of story cards as a header, then a body, then an optional expand control, for a
 * list that diffs its rows as Diffable values. The body is an inline error message when loading
 * failed and nothing is loaded, empty placeholder cards while nothing is loaded, or mapped cards
 * for the loaded items otherwise. update() subscribes to the collection helper's observable. A
 * value first clears the error, then replaces the items sorted by time. A failure records the
 * error, and either path asks the callback to rebuild. Expanding only changes how many items show,
 * from one block to two.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.topic.model.CollectionHelper;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Error;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsResponseMapper;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.ui.adapters.cards.content.LegacyStoryCardMapper;
import bbc.mobile.news.v3.ui.adapters.chrome.Expand;
import bbc.mobile.news.v3.ui.adapters.common.span.SpanSize;
import bbc.mobile.news.v3.ui.adapters.inline.message.InlineMessage;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.contentcard.legacy.ContentCardCellPlugin;
import uk.co.quarator.rubik.indexheader.IndexSectionHeaderViewModel;
import uk.co.quarator.rubik.plugin.util.Diffable;

public class Standard implements Group {

    /**
     * Cards shown per block: the placeholder count and the collapsed limit, doubled when expanded;
     * for example 4 shows 4 collapsed and 8 expanded.
     */
    private final int itemsPerBlock;

    /**
     * Holds the whole sorted collection, not just the visible part; only applyCollection refills
     * it, so it keeps its last contents across errors.
     */
    private final List<ItemContent> items = new ArrayList<>();

    /**
     * Starts false and is changed only through the expand control's callback.
     */
    private boolean expanded;
    private final CollectionHelper collectionHelper;
    private final Error error;
    private final Component.Callback callback;
    private final IndexSectionHeaderViewModel header;
    private final Expand expand;
    private final LegacyStoryCardMapper cardMapper;
    private final ContentCardCellPlugin cardPlugin;
    private final PolicyConfig policyConfig;

    public Standard(IndexSectionHeaderViewModel header,
                    CollectionHelper ch,
                    Error error,
                    int columns,
                    int itemsPerBlock,
                    Component.Callback updateCallback,
                    ContentCardCellPlugin cardPlugin,
                    @NonNull PolicyConfig policyConfig) {
        this.itemsPerBlock = itemsPerBlock;
        this.collectionHelper = ch;
        this.error = error;
        this.callback = updateCallback;

        this.header = header;
        //proxy the expand / collapse click
        this.expand = new Expand(header.getClickIntent().getPayload().getDestination().getUri(), this::setExpanded);

        // Used here only to make the empty placeholder cells, each spanning the given column
        // count.
        this.cardMapper = new LegacyStoryCardMapper(R.layout.item_card_grid_cell)
                .spanSize(SpanSize.from(columns));
        this.cardPlugin = cardPlugin;
        this.policyConfig = policyConfig;
    }

    /**
     * Builds itemsPerBlock empty cards; a count of zero or less gives none, leaving the body
     * empty.
     */
    private List<Diffable> createPlaceholders() {
        List<Diffable> placeholders = new ArrayList<>();
        for (int i = 0; i < itemsPerBlock; i++) {
            placeholders.add(cardMapper.empty(R.style.AppTheme));
        }
        return placeholders;
    }

    /**
     * For example, 3 per block and 5 items gives a sublist of 3 collapsed; expanded, 6 exceeds 5,
     * so the full list returns. A sublist is a view backed by items.
     */
    private List<ItemContent> getVisibleItems() {
        final int appearCount = expanded ? itemsPerBlock * 2 : itemsPerBlock;
        return items.size() < appearCount ? items : items.subList(0, appearCount);
    }

    /**
     * Clears before adding so items from an earlier load never mix with the new one.
     */
    private void applyCollection(ItemCollection collection) throws Exception {
        items.clear();
        items.addAll(ItemFilterer.sortByTime(collection));
        callback.onContentsChanged();
    }

    /**
     * Leaves items untouched, so the error message appears only if nothing was loaded before.
     */
    private void onCollectionError(Throwable error) throws Exception {
        this.error.onError(error);
        callback.onContentsChanged();
    }

    /**
     * Every item's id is collected, not only the visible ones, and each visible card's mapping is
     * given that full id list.
     */
    private List<Diffable> mapItems(String title) {
        final List<Diffable> mapped = new ArrayList<>();

        final List<String> itemIds = new LinkedList<>();
        for (ItemContent item : items) {
            itemIds.add(item.getId());
        }

        for (ItemContent item : getVisibleItems()) {
            mapped.add(cardPlugin.map(MyNewsResponseMapper.map(item, false, this.policyConfig, itemIds)));
        }

        return mapped;
    }

    /**
     * Rebuilding through the callback makes getChildren re-read the new visible count.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        callback.onContentsChanged();
    }

    /**
     * Identity is the collection helper's id alone; items and expanded state are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Standard)) {
            return false;
        }
        Standard standard = (Standard) o;
        return Objects.equals(collectionHelper.getId(), standard.collectionHelper.getId());
    }

    /**
     * An error with no items shows the message; no items without an error shows placeholders; once
     * items exist they show even if an error is flagged.
     */
    @Override
    public List<Diffable> getChildren() {
        final List<Diffable> returnValue = new ArrayList<>();
        returnValue.add(header);

        if (error.isError() && items.isEmpty()) {
            returnValue.add(InlineMessage.create(error.getMessage()));
        } else if (items.isEmpty()) {
            returnValue.addAll(createPlaceholders());
        } else {
            returnValue.addAll(mapItems(header.getTitleName()));
        }

        // Added whenever items exceed one block, in either state; 4 per block with 5 items shows
        // it, and with 4 items it does not.
        if (hasMoreItems()) {
            returnValue.add(expand);
        }

        return returnValue;
    }

    @Override
    public void update() {
        collectionHelper.collectionObservable()
                .doOnNext(this::notifySuccess)
                .subscribe(this::applyCollection, this::onCollectionError);
    }

    private boolean hasMoreItems() {
        return items.size() > itemsPerBlock;
    }

    private void notifySuccess(ItemCollection collection) throws Exception {
        error.onSuccess();
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable diffable) {
        return equals(diffable);
    }

    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable diffable) {
        // No partial-change payload, so any change is handled as a full rebind.
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(collectionHelper.getId());
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable diffable) {
        return this.getClass() == diffable.getClass();
    }

}
