package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.layout.Layoutable;
import bbc.mobile.news.v3.layout.ItemCarouselLayoutManager;
import bbc.mobile.news.v3.layout.LayoutResult;
import bbc.mobile.news.v3.layout.LayoutViewHolder;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.layout.SetClickListener;
import bbc.mobile.news.v3.layout.SetLayoutResult;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.layout.layoutables.AVStoryCarouselViewLayoutable;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel of AV items. Every item uses one layout, so all view holders share a single
 * view type.
 */
public class AvCarouselView extends RecyclerView implements SetActions, SetClickListener,
        SetLayoutResult, SetViewData {

    private final int defaultLayoutResId = R.layout.view_item_av_normal;
    private ItemActions itemActions;
    private OnClickListener clickListener;
    private ItemCarouselLayoutManager layoutManager;
    /**
     * -1 means not yet resolved, so setUp reads the dimension only once.
     */
    private int verticalPadding = -1;

    public AvCarouselView(Context context) {
        super(context);

        setUp(context);
    }

    private void setUp(Context context) {

        if (verticalPadding == -1) {
            verticalPadding =
                    context.getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);
        }

        setBackgroundResource(R.color.card_background_inverse);
        // Only the top and bottom get the margin; horizontal padding stays 0.
        setPadding(0, verticalPadding, 0, verticalPadding);
        setContentDescription(getResources().getString(R.string.av_items));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        addOnScrollListener(scrollListener);
        // The page width is passed as a dimension resource id, not as pixels.
        layoutManager = new ItemCarouselLayoutManager(context, R.dimen.av_carousel_page_width);
        setLayoutManager(layoutManager);

        setFocusableInTouchMode(false);
    }

    @Override
    public void setLayoutResId(int layoutResId) {
        // Nothing to do
    }

    /**
     * Always -1, matching the setter that ignores its argument: this view inflates no layout
     * resource.
     */
    public int getLayoutResId() {
        return -1;
    }

    @Override
    public void setViewData(Object data) {
        // Any List is taken as List<RelationModel> without a check, so a wrong element type fails
        // only when that item is bound. Anything else, including null, removes the adapter.
        if (data instanceof List) {
            CarouselAdapter carouselAdapter =
                    new CarouselAdapter((List<RelationModel>) data);
            setAdapter(carouselAdapter);
        } else {
            setAdapter(null);
        }
    }

    /**
     * Highest adapter position animated so far. It starts at 0, so position 0 never animates and
     * items scrolled back to are not animated again. It is never reset, even when setViewData
     * swaps the adapter.
     */
    private int lastAnimatedPosition = 0;

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        // Slide and fade in children beyond the furthest position animated so far
        int pos = layoutManager.getPosition(child);

        if (pos > lastAnimatedPosition) {
            // 80dp in pixels, e.g. 160 px at density 2.0.
            float pixels = 80 * getResources().getDisplayMetrics().density;
            child.setTranslationX(pixels);
            child.setAlpha(0);
            child.animate().translationX(0).alpha(1).setDuration(500);
            lastAnimatedPosition = pos;
        }
    }

    @Override
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // The carousel itself is offered as a focus target ahead of its children.
        views.add(this);
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    public void setActions(ItemActions itemActions) {
        this.itemActions = itemActions;
    }

    @Override
    public void setLayoutResult(LayoutResult layoutResult) {
        if (layoutResult != null) {
            // A null result keeps the current pool.
            setRecycledViewPool(layoutResult.getViewPool());
        }
    }

    private class CarouselAdapter extends Adapter<RecyclerView.ViewHolder> {

        private final List<RelationModel> relations;

        CarouselAdapter(List<RelationModel> relations) {
            this.relations = relations;
        }

        @Override
        public int getItemViewType(int position) {
            // The layout id doubles as the view type, so a shared pool only returns holders built
            // with this layout.
            return defaultLayoutResId;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemLayout layout = new ItemLayout(parent.getContext());
            layout.setLayoutResId(defaultLayoutResId);
            return new LayoutViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemLayout layout = (ItemLayout) holder.itemView;
            layout.setActions(itemActions);
            layout.setUseShortTime(true);
            layout.setTag(R.id.tag_relationship, relations.get(position));
            layout.setOnClickListener(clickListener);
            // The layoutable wraps the item with its position, and uses this carousel's own
            // tag_layoutable as the parent.
            layout.setTag(R.id.tag_layoutable,
                    new AVStoryCarouselViewLayoutable(relations.get(position), position,
                            (Layoutable) AvCarouselView.this.getTag(R.id.tag_layoutable)));
            layout.setViewData(relations.get(position));
        }

        @Override
        public int getItemCount() {
            return relations.size();
        }
    }

    private final OnScrollListener scrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Reported only on entering the settling state, so one fling sends one event. A drag
            // that goes straight to idle sends none.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                CommonManager.get().getAnalyticsManager().sendSwipeAction("av-carousel");
            }
        }
    };
}
