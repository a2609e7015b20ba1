/*
 * Section that shows a topic header followed by at most three story cards from its collection, in
 * the order ItemFilterer.sortByTime gives. update subscribes to the CollectionHelper stream. For
 * each emission, onCollectionReceived first clears the error, then onCollectionLoaded replaces the
 * stored stories and fires the callback. A failure records the error and fires the callback.
 * getChildren chooses between three states, based on the error flag and the stored stories: an
 * error message, three loading placeholders, or cards.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.mynews.topic.model.CollectionHelper;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsResponseMapper;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.ui.adapters.cards.content.LegacyStoryCardMapper;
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

public class Compact implements Group {

    private final bbc.mobile.news.v3.fragments.mynews.topic.model.Error error;
    private final Component.Callback callback;
    private final IndexSectionHeaderViewModel header;

    private final ContentCardCellPlugin contentCardPlugin;
    /**
     * Used only to build the placeholder cards.
     */
    private final LegacyStoryCardMapper cardMapper = new LegacyStoryCardMapper(R.layout.item_card_row);
    private final List<ItemContent> items = new ArrayList<>();
    private final CollectionHelper collectionHelper;
    private final PolicyConfig policyConfig;

    public Compact(IndexSectionHeaderViewModel header, CollectionHelper loader, bbc.mobile.news.v3.fragments.mynews.topic.model.Error error, Component.Callback callback, ContentCardCellPlugin contentCardPlugin, @NonNull PolicyConfig policyConfig) {
        this.collectionHelper = loader;
        this.error = error;
        this.callback = callback;
        this.header = header;
        this.contentCardPlugin = contentCardPlugin;
        this.policyConfig = policyConfig;
    }

    /**
     * Three placeholders, the same count that limitItems caps real cards at.
     */
    private List<Diffable> loadingPlaceholders() {
        List<Diffable> placeholders = new ArrayList<>();
        for (int i = 0; i < 3; ++i) {
            placeholders.add(cardMapper.empty(R.style.AppTheme));
        }
        return placeholders;
    }

    private void onCollectionLoaded(ItemCollection collection) throws Exception {
        items.clear();
        // The stories are replaced, not merged, and are kept in the order sortByTime returns.
        items.addAll(ItemFilterer.sortByTime(collection));
        callback.onContentsChanged();
    }

    /**
     * Runs through doOnNext before onCollectionLoaded, so the error is cleared before the callback
     * asks for a redraw.
     */
    private void onCollectionReceived(ItemCollection collection) throws Exception {
        error.onSuccess();
    }

    /**
     * Stories loaded earlier are kept. getChildren shows the error message only when the error is
     * set and no stories are stored.
     */
    private void onLoadError(Throwable t) throws Exception {
        error.onError(t);
        callback.onContentsChanged();
    }

    private List<Diffable> buildItems(@NonNull String title) {
        List<Diffable> items = new ArrayList<>();
        // Ids are gathered from all stored stories, including those beyond the first three, so
        // each card is mapped with the full collection's id list.
        List<String> allStoryIds = new LinkedList<>();
        for (ItemContent storyModel : this.items) {
            allStoryIds.add(storyModel.getId());
        }
        for (ItemContent item : limitItems(this.items)) {
            items.add(contentCardPlugin.map(MyNewsResponseMapper.map(item, true, policyConfig, allStoryIds)));
        }
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Compact)) return false;
        Compact compact = (Compact) o;
        return Objects.equals(collectionHelper.getId(), compact.collectionHelper.getId());
    }

    @Override
    public List<Diffable> getChildren() {
        List<Diffable> items = new ArrayList<>();
        items.add(header);
        
        // isError reads the delegate shared by all Standard and Compact groups. It reflects the
        // most recent failure or success in any of them, not only in this group.
        if (this.error.isError() && this.items.isEmpty()) {
            items.add(InlineMessage.create(error.getMessage()));
        } else if (this.items.isEmpty()) {
            items.addAll(loadingPlaceholders());
        } else {
            items.addAll(buildItems(header.getTitleName()));
        }
        
        return items;
    }

    @Override
    public void update() {
        // Each call adds a new subscription, and the returned disposable is not kept.
        collectionHelper.collectionObservable()
                .doOnNext(this::onCollectionReceived)
                .subscribe(this::onCollectionLoaded, this::onLoadError);
    }

    private List<ItemContent> limitItems(@NonNull List<ItemContent> allItems) {
        // subList returns a view of the first three stored stories: five stories give three cards,
        // and three or fewer pass through unchanged.
        if (allItems.size() > 3) {
            return allItems.subList(0, 3);
        }
        return allItems;
    }

    @Override public boolean contentsTheSame(@NotNull Diffable newItem) {
        return equals(newItem);
    }

    /**
     * Used for partial View updates.
     * @param newItem - The new item to be displayed in the RecyclerView
     * @return always null
     */
    @Nullable
    @Override
    public Object getPayload(@NotNull Diffable newItem) {
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.collectionHelper.getId());
    }

    @Override public boolean itemTheSame(@NotNull Diffable newItem) {
        // Any two Compact groups count as the same item; contentsTheSame then compares their
        // collection ids.
        return getClass() == newItem.getClass();
    }
}
