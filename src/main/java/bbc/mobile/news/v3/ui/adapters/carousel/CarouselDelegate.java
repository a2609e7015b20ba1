/*
 * Adapter delegate for Carousel rows in a RecyclerView. It claims every Carousel and builds each
 * holder around a new ItemCarouselView created in code rather than inflated. On bind it passes the
 * carousel's follow id, name and extra count, plus the parallel relation and collection lists,
 * straight to that view.
 */
package bbc.mobile.news.v3.ui.adapters.carousel;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.widget.ItemCarouselView;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;

import java.util.List;

import uk.co.quarator.cubit.adapter.Diffable;

public class CarouselDelegate extends AbsListItemAdapterDelegate {
    /**
     * Shared by every carousel view this delegate creates; each view receives it once, at
     * creation.
     */
    private final ItemActions itemActions;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        return createCarouselViewHolder(viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List payloads) {
        bindCarousel((Carousel) item, (CarouselBodyViewHolder) viewHolder, payloads);
    }

    @Override
    protected boolean isForViewType(@NonNull Object item, @NonNull List items, int position) {
        return isCarouselItem((Diffable) item, items, position);
    }

    public CarouselDelegate(final ItemActions itemActions) {
        this.itemActions = itemActions;
    }

    protected boolean isCarouselItem(@NonNull Diffable item, @NonNull List<Diffable> items, int position) {
        // There is no further check, so any Carousel is claimed, whatever its collection.
        return item instanceof Carousel;
    }

    @NonNull
    protected CarouselBodyViewHolder createCarouselViewHolder(@NonNull ViewGroup parent) {
        final ItemCarouselView itemCarouselView = new ItemCarouselView(parent.getContext());
        // Actions are set here rather than at bind time, so a recycled view keeps them from one
        // item to the next.
        itemCarouselView.setActions(itemActions);
        return new CarouselBodyViewHolder(itemCarouselView);
    }

    /**
     * All values were fixed in the Carousel constructor, so binding does no filtering or trimming
     * of its own.
     */
    protected void bindCarousel(@NonNull Carousel item, @NonNull CarouselBodyViewHolder holder, @NonNull List<Object> payloads) {
        holder.bind(
                item.getFollowId(),
                item.getFollowName(),
                item.getExtraCount(),
                item.getRelations(),
                item.getCollections());
    }

    /**
     * Keeps the view under its concrete type, so bind can call ItemCarouselView.bind without a
     * cast.
     */
    static class CarouselBodyViewHolder extends RecyclerView.ViewHolder {

        private final ItemCarouselView carouselView;

        CarouselBodyViewHolder(ItemCarouselView itemView) {
            super(itemView);
            carouselView = itemView;
        }

        void bind(String followModelId,
                  String followModelName,
                  int extraCount,
                  List<RelationModel> relationModels,
                  List<ItemCollection> itemCollections) {
            carouselView.bind(followModelId, followModelName, extraCount, relationModels, itemCollections);
        }
    }
}
