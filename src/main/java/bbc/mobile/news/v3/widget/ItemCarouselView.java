/*
 * Shows a collection's relations as a RecyclerView of item cards, with an optional trailing card
 * for extra items when extraCount is positive. setCarouselData builds a new adapter each time,
 * from parallel lists of relation models and their collections. For each position the adapter
 * chooses a view type: video content gets the AV layout, other content the normal layout, and the
 * last slot is the "more" card. Taps are sent to the ItemActions given through setActions, so that
 * must be called before any card can be tapped. A swipe analytics event is sent whenever the
 * scroll state turns to settling.
 */
package bbc.mobile.news.v3.widget;

import bbc.mobile.news.v3.view.ItemLayout;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.layout.ItemCarouselLayoutManager;
import bbc.mobile.news.v3.layout.SetActions;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;
import bbc.mobile.news.v3.model.content.ItemFilterer;
import bbc.mobile.news.v3.model.content.RelationModel;

import java.util.ArrayList;
import java.util.List;

public class ItemCarouselView extends RecyclerView implements SetActions {

    private static final String TAG = ItemCarouselView.class.getSimpleName();

    /**
     * -1 marks the dimension as not yet read, so configure reads the resource only once.
     */
    private int padding = -1;
    private ItemActions actions;

    public ItemCarouselView(final Context context) {
        super(context);
        configure(context);
        setId(R.id.my_news_carousel);
    }

    private void configure(final Context context) {
        if (padding == -1) {
            padding = context.getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);
        }
        // Only top and bottom padding are set; the horizontal padding is zero.
        setPadding(0, padding, 0, padding);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // The listener field is already initialised at this point because field initialisers run
        // before the constructor body that calls configure.
        setOnScrollListener(scrollListener);
        setLayoutManager(new ItemCarouselLayoutManager(context, R.dimen.item_carousel_page_width));
    }

    //region API

    public void setCarouselData(final String followModelId,
                                final String followModelName,
                                final int extraCount,
                                final List<RelationModel> relationModels,
                                final List<ItemCollection> itemCollections,
                                final boolean pageAllItemsSortedByTime) {
        // Position i in relationModels is paired with position i in itemCollections, so
        // itemCollections must be at least as long as relationModels.
        setAdapter(new CarouselAdapter(
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                followModelId,
                followModelName,
                extraCount,
                relationModels,
                itemCollections,
                pageAllItemsSortedByTime));
    }

    //endregion

    //region Scroll listener

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The settling state is entered when the list keeps moving on its own, as after a
            // fling, and each such change sends one swipe event.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                CommonManager.get().getAnalyticsManager()
                        .sendSwipeAction("item-carousel");
            }
        }
    };

    //endregion

    //region Focusable

    @Override
    public void addFocusables(final ArrayList<View> views, final int direction, final int focusableMode) {
        // The carousel itself is added ahead of its children so focus navigation can land on the
        // whole carousel.
        views.add(this);
        super.addFocusables(views, direction, focusableMode);
    }

    //endregion

    //region Data adapter

    public enum CarouselViewType {
        /**
         * The ordinals of these values are used as the adapter's integer view types, so the order
         * of the values decides those numbers.
         */
        VIEW_TYPE_ITEM,
        VIEW_TYPE_AV,
        VIEW_TYPE_MORE;

        /**
         * A linear scan that returns null for an ordinal that matches no value.
         */
        public static CarouselViewType fromOrdinal(final int ordinal) {
            for (final CarouselViewType viewType : CarouselViewType.values()) {
                if (viewType.ordinal() == ordinal) {
                    return viewType;
                }
            }
            return null;
        }
    }

    //region SetActions

    @Override
    public void setActions(final ItemActions actions) {
        this.actions = actions;
    }

    //endregion

    class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<RelationModel> relationModels;
        private final List<ItemCollection> itemCollections;
        private final String followModelId;
        private final String followModelName;
        private final int extraCount;
        private final LayoutInflater inflater;
        private final boolean pageAllSortedByTime;

        abstract class BaseItemCarouselViewHolder extends RecyclerView.ViewHolder {

            /**
             * The layout resource is applied to the ItemLayout at bind time, and the colour
             * resource is used for the card background.
             */
            final int viewType;
            final int layoutResId;
            final int backgroundColorResId;

            BaseItemCarouselViewHolder(final ItemLayout itemLayout, final int viewType, final int layoutResId, final int backgroundColorResId) {
                super(itemLayout);
                this.viewType = viewType;
                this.layoutResId = layoutResId;
                this.backgroundColorResId = backgroundColorResId;
            }
        }

        class ViewHolderItem extends BaseItemCarouselViewHolder {

            public ViewHolderItem(final ItemLayout itemView) {
                super(itemView, CarouselViewType.VIEW_TYPE_ITEM.ordinal(), R.layout.view_item_carousel_normal, R.color.window_background);
            }
        }

        class ViewHolderAv extends BaseItemCarouselViewHolder {

            public ViewHolderAv(final ItemLayout itemView) {
                super(itemView,
                        CarouselViewType.VIEW_TYPE_AV.ordinal(),
                        R.layout.view_item_carousel_av,
                        R.color.card_background_inverse);
            }
        }

        class ViewHolderMore extends RecyclerView.ViewHolder {

            final int extraCount;

            public ViewHolderMore(final View itemView, final int extraCount) {
                super(itemView);
                this.extraCount = extraCount;
            }
        }

        public CarouselAdapter(final LayoutInflater layoutInflater,
                               final String followModelId,
                               final String followModelName,
                               final int extraCount,
                               final List<RelationModel> relationModels,
                               final List<ItemCollection> itemCollections,
                               final boolean pageAllItemsSortedByTime) {
            this.followModelId = followModelId;
            this.followModelName = followModelName;
            this.extraCount = extraCount;
            this.relationModels = relationModels;
            this.itemCollections = itemCollections;
            this.inflater = layoutInflater;
            this.pageAllSortedByTime = pageAllItemsSortedByTime;
        }

        @Override
        public int getItemViewType(final int position) {
            // With 5 relations and extraCount 3, getItemCount is 6 and position 5 is the more
            // card; every other position must hold ItemContent, otherwise the cast throws.
            if (extraCount > 0 && position == getItemCount() - 1) {
                return CarouselViewType.VIEW_TYPE_MORE.ordinal();
            } else if (((ItemContent) relationModels.get(position).getContent()).getFormat() == ItemContentFormat.Video) {
                return CarouselViewType.VIEW_TYPE_AV.ordinal();
            }
            return CarouselViewType.VIEW_TYPE_ITEM.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            // An unknown type falls through to the warning below and returns a null holder.
            final CarouselViewType type = CarouselViewType.fromOrdinal(viewType);
            if (type != null) {
                switch (type) {
                    case VIEW_TYPE_ITEM:
                        return new ViewHolderItem(new ItemLayout(parent.getContext()));
                    case VIEW_TYPE_AV:
                        return new ViewHolderAv(new ItemLayout(parent.getContext()));
                    case VIEW_TYPE_MORE:
                        // Inflated against the parent for its layout params but not attached;
                        // RecyclerView attaches it.
                        final View moreView = inflater.inflate(R.layout.view_item_carousel_more, parent, false);
                        final TextView textView = (TextView) moreView.findViewById(R.id.plus_more);
                        //Set the size of the more view item
                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                (parent.getHeight() - parent.getPaddingTop()) - parent.getPaddingBottom());
                        textView.setLayoutParams(layoutParams);
                        textView.setText(getResources().getString(R.string.plus_n_more, extraCount));
                        return new ViewHolderMore(moreView, extraCount);
                }
            }
            BBCLog.w(TAG, "Unexpected view type in onCreateViewHolder: " + viewType);
            return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ViewHolderMore) {
                //Set content description
                final ViewHolderMore moreHolder = (ViewHolderMore) holder;
                final TextView moreTextView = (TextView) moreHolder.itemView.findViewById(R.id.plus_more);
                // The description is the "button" string followed by the followed model's name.
                moreTextView.setContentDescription(getContext().getString(R.string.button)
                        + " "
                        + followModelName);
                // actions must already be set when the card is tapped.
                moreHolder.itemView.setOnClickListener((v) -> onMoreClick(v));
            } else {
                final BaseItemCarouselViewHolder itemViewHolder = (BaseItemCarouselViewHolder) holder;
                final ItemLayout view = (ItemLayout) itemViewHolder.itemView;
                // The layout is set before setViewData and the findViewById lookups below, which
                // rely on the views it provides.
                view.setLayoutResId(itemViewHolder.layoutResId);
                final RelationModel relationModel = relationModels.get(position);
                final ItemCollection itemCollection = itemCollections.get(position);
                final ItemContent itemContent = (ItemContent) relationModel.getContent();
                // 2592000000 ms is 30 days, the same limit used below for the last-updated label.
                view.setFormattedBreakTime(2592000000L);
                view.setViewData(relationModel);
                view.setTag(R.id.tag_relationship, relationModel);
                // In sorted-by-time mode a tap opens the collection's items sorted by time;
                // otherwise it opens just this item together with its collection.
                if (pageAllSortedByTime) {
                    view.setOnClickListener((v) -> onItemClick(itemCollection, itemContent, v));
                } else {
                    view.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            onContentClick(itemContent, itemCollection, v);
                        }
                    });
                }
                view.findViewById(R.id.item_layout_background).setBackgroundColor(view.getResources().getColor(itemViewHolder.backgroundColorResId));
                //Load the last updates view
                final TextView lastUpdated = (TextView) view.findViewById(R.id.item_layout_last_updated);
                // The absolute value makes a timestamp up to 30 days in the future count as recent
                // too.
                lastUpdated.setVisibility(Math.abs(System.currentTimeMillis() - itemContent.getLastUpdated()) < 2592000000L ? VISIBLE : GONE);
                if (lastUpdated.getVisibility() == VISIBLE) {
                    // Hide the last updated view when the third line of the headline would overlap it
                    final TextView headline = (TextView) view.findViewById(R.id.item_layout_name);
                    if (headline != null) {
                        // The check waits for a layout pass so the headline's line count and
                        // positions are known; the listener removes itself after its first run, so
                        // it runs once per bind.
                        view.getViewTreeObserver()
                                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        if (headline.getLineCount() == 3) {
                                            final Layout layout = headline.getLayout();

                                            // Line index 2 is the third line, the only one that
                                            // can reach the label.
                                            final int lastLineStart = layout.getLineStart(2);
                                            final int lastLineEnd = layout.getLineEnd(2);

                                            // The trimmed text of the third line, plus an ellipsis
                                            // character when that line is truncated, gives the
                                            // width actually drawn.
                                            final String lastLine = headline.getText()
                                                    .subSequence(lastLineStart, lastLineEnd)
                                                    .toString()
                                                    .trim()
                                                    + (layout.getEllipsisCount(2) > 0 ? "\u2026" : "");

                                            // The paint approximates the headline's rendering:
                                            // same text size, and bold when the typeface is null
                                            // or bold.
                                            final Paint paint = new Paint();
                                            paint.setTextSize(headline.getTextSize());
                                            paint.setFakeBoldText(headline.getTypeface() == null || headline.getTypeface()
                                                    .isBold());

                                            final float width = paint.measureText(lastLine);
                                            // If the headline starts at x 16 and its third line is
                                            // 300 px wide, a label at x 280 is hidden because 280
                                            // < 316.
                                            if (lastUpdated.getX() < (headline.getX() + width)) {
                                                lastUpdated.setVisibility(GONE);
                                            }
                                        }

                                        Utils.removeOnGlobalLayoutListener(view, this);
                                    }
                                });

                        // A layout request is posted so that a layout pass follows and the
                        // listener above gets to run.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.requestLayout();
                            }
                        });
                    }
                }
            }
        }

        // region Click handlers

        void onMoreClick(final View v) {
            actions.showFollowModel(this.followModelId);
        }

        void onItemClick(final ItemCollection itemCollection, final ItemContent itemContent, final View v) {
            // The position passed on is the tapped item's index in the sorted list, or -1 if
            // sortByTime leaves it out.
            final List<ItemContent> items = ItemFilterer.sortByTime(itemCollection);
            actions.showItems(items,
                    items.indexOf(itemContent),
                    itemCollection.getName(),
                    v);
        }

        void onContentClick(final ItemContent itemContent, final ItemCollection collection, final View v) {
            actions.showItem(itemContent, collection, v);
        }

        // endregion

        // region getItemCount

        @Override
        public int getItemCount() {
            final int size = relationModels.size();
            // One slot is added for the more card only when extraCount is positive.
            return (extraCount > 0 ? 1 : 0) + size;
        }

        // endregion
    }

    //endregion
}
