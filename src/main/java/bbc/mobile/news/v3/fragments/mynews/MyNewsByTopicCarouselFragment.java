/*
 * Shows each followed topic as one horizontally scrolling carousel row of up to twelve stories, in
 * a grid where each row takes one span. Every carousel the adapter creates shares the view pool
 * built in the constructor, and each carousel writes its drag state into mCarouselIsScrolling,
 * which canScrollVertically reads. addChildrenForModel turns a topic's stories into a single
 * ItemCarouselHolder placed right after the topic holder, replacing a loading holder.
 * bindViewHolderByViewType later hands that holder's RelationModels and collections to the
 * ItemCarouselView. Carousel rows get stable ids from the topic id's hash.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.RelationModel;
import bbc.mobile.news.v3.widget.ItemCarouselView;

import java.util.ArrayList;
import java.util.List;

public class MyNewsByTopicCarouselFragment extends BaseMyNewsByTopicFragment {

    public static MyNewsByTopicCarouselFragment newInstance() {
        return new MyNewsByTopicCarouselFragment();
    }

    private static final String TAG = MyNewsByTopicCarouselFragment.class.getSimpleName();
    /**
     * Cap on stories per carousel; it is also subtracted from the topic's story total to give the
     * count of stories left out of the carousel.
     */
    private static final int MAX_CAROUSEL_ITEMS = 12;
    /**
     * Created once per fragment and given to every carousel, so item views scrolled out of one
     * topic's carousel can be reused by another.
     */
    private final RecyclerView.RecycledViewPool mCarouselRecycledViewPool;
    /**
     * True only while some carousel is being dragged; read by canScrollVertically.
     */
    private boolean mCarouselIsScrolling = false;

    public MyNewsByTopicCarouselFragment() {
        mCarouselRecycledViewPool = new RecyclerView.RecycledViewPool();
        // Pool keys are CarouselViewType ordinals, so they must match the view types the carousel
        // reports; plain items keep up to 48 spares and AV items 24.
        mCarouselRecycledViewPool.setMaxRecycledViews(ItemCarouselView.CarouselViewType.VIEW_TYPE_ITEM.ordinal(), 48);
        mCarouselRecycledViewPool.setMaxRecycledViews(ItemCarouselView.CarouselViewType.VIEW_TYPE_AV.ordinal(), 24);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // Uses the first laid-out carousel's measured height as the loader estimate, and detaches
        // the listener once that height is positive.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRecyclerView != null && mRecyclerView.findViewById(R.id.my_news_carousel) != null) {
                    //ideally this should be set up during size calc in the adapter
                    loaderBestHeightEstimate = mRecyclerView.findViewById(R.id.my_news_carousel).getMeasuredHeight();
                    if (loaderBestHeightEstimate > 0) {
                        // removeOnGlobalLayoutListener exists only from API 16, and this check
                        // includes API 16 itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // ought to refactor this to the base fragment.
                            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean canScrollVertically(int i) {
        // Answers true while a carousel is being dragged; otherwise the answer comes from the base
        // class.
        return mCarouselIsScrolling || super.canScrollVertically(i);
    }

    @Override
    protected BaseMyNewsAdapter createAdapter() {
        return new CompactMyNewsCarouselAdapter(LayoutInflater.from(getActivity()));
    }

    @Override
    protected RecyclerView.RecycledViewPool getRecycledViewPool() {
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Only carousel rows, type 200, get a sized pool here, with up to ten spares.
        recycledViewPool.setMaxRecycledViews(CompactMyNewsCarouselAdapter.ItemCarouselHolder.VIEW_TYPE, 10);
        return recycledViewPool;
    }

    @Override
    protected String getAnalyticsCounterName() {
        return "news.mynews.topic.page";
    }

    public class CompactMyNewsCarouselAdapter extends BaseMyNewsAdapter {
        CompactMyNewsCarouselAdapter(LayoutInflater layoutInflater) {
            super(layoutInflater);
        }

        @Override
        public MyNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 200 builds a carousel; every other type, such as topic headers and loading
            // rows, comes from the base adapter.
            switch (viewType) {
                case ItemCarouselHolder.VIEW_TYPE:
                    ItemCarouselView viewCarousel = new ItemCarouselView(parent.getContext());
                    viewCarousel.setRecycledViewPool(mCarouselRecycledViewPool);

                    // The spacing is read once per created carousel and captured by its
                    // decoration.
                    final int space = getResources().getDimensionPixelSize(R.dimen.item_carousel_view_spacing);

                    // Each item gets the spacing on its right, and only position 0 also gets it on
                    // its left, so inner gaps and both outer edges are each one space wide.
                    viewCarousel.addItemDecoration(new RecyclerView.ItemDecoration() {
                        @Override
                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                            // Add right inset of space to all carousel items
                            outRect.right = space;

                            // Add left inset of space only to first carousel item
                            if (parent.getChildPosition(view) == 0) {
                                outRect.left = space;
                            }
                        }
                    });
                    // Any state other than dragging, including settling after a fling, clears the
                    // flag, so it holds only while a finger moves the carousel.
                    viewCarousel.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            mCarouselIsScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                        }
                    });

                    return new MyNewsViewHolder(viewCarousel, viewType);
                default:
                    return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public synchronized void addChildrenForModel(FollowModelHolder fm, ItemCollection collection, boolean notify) {
            super.addChildrenForModel(fm, collection, notify);
            BBCLog.d(TAG, "addChildrenForModel" + collection.getId());
            int fmIdx = mHolders.indexOf(fm);
            // Same rule as the compact list: nothing is added when the topic holder is missing or
            // sits at position 0.
            if (fmIdx <= 0) {
                return;
            }
            int index = fmIdx + 1;
            List<ItemContentHolder> children = new ArrayList<>();
            List<ItemContent> stories = getStories(collection);
            int i = 0;
            // Collects at most twelve stories, with i numbering them from 0 in feed order.
            for (ItemContent c : stories) {
                if (children.size() == MAX_CAROUSEL_ITEMS) {
                    break;
                }
                children.add(new ItemContentHolder(c, collection, fm.followModel, i++));
            }

            //remove old instances
            int countRemoved = 0;
            // Only a loading holder right after the topic is removed here; the stories travel
            // inside the carousel holder rather than as separate rows.
            if (mHolders.size() > index && mHolders.get(index) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + index);
                mHolders.remove(index);
                countRemoved++;
            }

            if (notify && countRemoved > 0) {
                BBCLog.d(TAG, "Notify item range removed at idx " + index + " with count " + (countRemoved - 1));
                notifyItemRangeRemoved(index, countRemoved);
            }

            //add
            int idx = mHolders.indexOf(fm) + 1;

            // Scans the whole list for a carousel with the same topic id. A repeat call for a
            // topic therefore leaves its first carousel, with its original stories, in place and
            // adds no second one.
            boolean alreadyThere = false;
            for (Holder holder : mHolders) {
                if (holder instanceof ItemCarouselHolder &&
                        holder.followModel.getId().equals(fm.followModel.getId())) {
                    alreadyThere = true;
                    break;
                }
            }

            if (!alreadyThere) {
                // One holder stands for the whole topic, so a single inserted position is
                // notified.
                mHolders.add(idx, new ItemCarouselHolder(fm.followModel, children, stories.size()));
                if (notify)
                    notifyItemRangeInserted(index, 1);
                BBCLog.d(TAG, "adding ItemCarouselHolder view at idx " + index + fm.followModel.getId());
            }
        }

        @Override
        protected void bindViewHolderByViewType(MyNewsViewHolder holder, int position) {
            if (holder.viewType == ItemCarouselHolder.VIEW_TYPE) {
                // The cast depends on view type 200 coming from ItemCarouselHolder.getViewType for
                // the holder at this position.
                ItemCarouselHolder itemCarouselHolder = (ItemCarouselHolder) mHolders.get(position);
                ItemCarouselView itemCarouselView = (ItemCarouselView) holder.itemView;
                // The third argument counts stories not shown: a topic with 20 stories passes 20 -
                // 12 = 8.
                itemCarouselView.setViewData(itemCarouselHolder.followModel.getId(), itemCarouselHolder.followModel.getName(),
                        itemCarouselHolder.totalCount - MAX_CAROUSEL_ITEMS,
                        itemCarouselHolder.relationModels, itemCarouselHolder.itemCollection);
                itemCarouselView.setActions(mActions.getActionForClass(ItemActions.class));
                itemCarouselView.setContentDescription(itemCarouselHolder.followModel.getName());
                itemCarouselView.setPadding(0, 0, 0, 0);
            } else {
                super.bindViewHolderByViewType(holder, position);
            }

        }


        @Override
        public long getItemId(int position) {
            Holder h = mHolders.get(position);
            // Carousel rows use the topic id's hashCode, so the same topic keeps its id when its
            // holder is rebuilt; other rows keep the base id.
            return h instanceof ItemCarouselHolder ? (h.followModel.getId().hashCode()) : super.getItemId(position);
        }

        public class ItemCarouselHolder extends Holder {
            /**
             * Shared by getViewType, onCreateViewHolder, bindViewHolderByViewType and the
             * fragment's row view pool.
             */
            public static final int VIEW_TYPE = 200;
            final int totalCount;

            /**
             * Parallel lists: entry k of each holds story k wrapped as a RelationModel and the
             * collection that story came from.
             */
            final List<RelationModel> relationModels = new ArrayList<>();
            final List<ItemCollection> itemCollection = new ArrayList<>();

            public ItemCarouselHolder(FollowModel fm, final List<ItemContentHolder> holders, int totalCount) {
                super(fm);
                this.totalCount = totalCount;
                for (ItemContentHolder holder : holders) {
                    RelationModel model = new RelationModel();
                    model.setContent(holder.item);
                    // Each story becomes a RelationModel tagged with the fixed primary type string
                    // given here before it reaches the carousel.
                    model.setPrimaryType("bbc.mobile.news.item");
                    relationModels.add(model);
                    itemCollection.add(holder.collection);
                }
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

    }
}
