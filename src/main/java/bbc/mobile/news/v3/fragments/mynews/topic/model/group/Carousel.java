/*
 * Section that shows a topic header and, once the topic's collection has loaded, one horizontal
 * carousel of its stories. update subscribes to the CollectionHelper stream. Each emitted
 * collection replaces the stored one and fires the callback, after which getChildren maps every
 * related story into the carousel. Before a load the section shows only the header. Load errors
 * are swallowed, so a topic that fails stays header-only. For diffing, the group's identity is its
 * collection id.
 */
package bbc.mobile.news.v3.fragments.mynews.topic.model.group;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import bbc.mobile.news.v3.fragments.mynews.topic.model.CollectionHelper;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Component;
import bbc.mobile.news.v3.fragments.mynews.topic.model.Group;
import bbc.mobile.news.v3.fragments.mynews.topic.model.MyNewsResponseMapper;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;

import com.quarator.news.remoteconfiguration.model.PolicyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.quarator.rubik.cardcarousel.legacy.CarouselCellPlugin;
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel;
import uk.co.quarator.rubik.indexheader.IndexSectionHeaderViewModel;
import uk.co.quarator.rubik.plugin.util.Diffable;

public class Carousel implements Group {

    private final Component.Callback callback;
    private final IndexSectionHeaderViewModel header;
    private final CarouselCellPlugin carouselPlugin;
    private final PolicyConfig policyConfig;
    private final CollectionHelper collectionHelper;

    private ItemCollection collection;

    public Carousel(IndexSectionHeaderViewModel header, CollectionHelper loader, Component.Callback callback, CarouselCellPlugin carouselPlugin, @NonNull PolicyConfig policyConfig) {
        this.collectionHelper = loader;
        this.callback = callback;
        this.header = header;
        this.policyConfig = policyConfig;
        this.carouselPlugin = carouselPlugin;
    }

    /**
     * Stores the latest collection and asks the owner to re-read the rows. A later emission simply
     * replaces the stored collection.
     */
    private void onCollectionLoaded(ItemCollection collection) throws Exception {
        this.collection = collection;
        callback.onContentsChanged();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Carousel)) return false;
        Carousel carousel = (Carousel) o;
        // Equality ignores the header and the loaded data, so two carousels for the same topic are
        // equal whether or not either has loaded.
        return Objects.equals(collectionHelper.getId(), carousel.collectionHelper.getId());
    }

    @Override
    public List<Diffable> getChildren() {
        List<Diffable> items = new ArrayList<>();
        items.add(header);
        if (collection != null) {
            List mappedStories = new ArrayList<>();
            // All story ids are gathered first, so each mapped story receives the full list of ids
            // in the collection.
            List<String> allStoryIds = new LinkedList<>();
            for (RelationModel relationModel : collection.getRelations()) {
                allStoryIds.add(relationModel.getContent().getId());
            }
            for (RelationModel relationModel : collection.getRelations()) {
                // Every relation is mapped, with no limit on the count, and its content is cast to
                // ItemContent.
                mappedStories.add(MyNewsResponseMapper.map((ItemContent) relationModel.getContent(), false, policyConfig, allStoryIds));
            }
            // The mapped stories are wrapped in a single carousel model and turned into one row by
            // the plugin. The section is therefore at most two rows: the header and the carousel.
            NoPaddingCarousel noPaddingCarousel = new NoPaddingCarousel(mappedStories, 0, false, null, Collections.emptyList());
            items.add(carouselPlugin.map(noPaddingCarousel));
        }
        return items;
    }

    @Override
    @SuppressLint("CheckResult")
    public void update() {
        // Each call starts a new fetch. The returned disposable is not stored.
        collectionHelper.collectionObservable()
                .subscribe(this::onCollectionLoaded, Carousel::onLoadError);
    }

    /**
     * On an error no callback fires, and any collection loaded earlier stays shown.
     */
    private static void onLoadError(Throwable t) throws Exception {
    }

    @Override
    public boolean contentsTheSame(@NotNull Diffable newItem) {
        // Contents are compared by collection id only, so a reloaded collection for the same topic
        // does not by itself mark this item as changed in a diff.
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
        return Objects.hash(collectionHelper.getId());
    }

    @Override
    public boolean itemTheSame(@NotNull Diffable newItem) {
        // Any two carousels count as the same item regardless of topic; contentsTheSame then tells
        // the topics apart.
        return getClass() == newItem.getClass();
    }
}
