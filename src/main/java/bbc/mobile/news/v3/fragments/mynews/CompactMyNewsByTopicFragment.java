/*
 * Shows followed topics in a grid where every cell takes one span, and lists at most three stories
 * under each topic header. The fragment plugs its own adapter and view pool into the base class's
 * factory hooks. After layout, it sets the loading placeholder's height estimate from a measured
 * story row. The adapter's addChildrenForModel replaces whatever follows a topic's holder in the
 * shared mHolders list (a loading holder, a run of story holders, or both) with fresh story
 * holders. It notifies the removals before the insertions.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CompactMyNewsByTopicFragment extends BaseMyNewsByTopicFragment {
    private static final String TAG = CompactMyNewsByTopicFragment.class.getSimpleName();

    /**
     * Cap on story rows per topic; it also multiplies the measured row height, so rows of 120px
     * give a 360px loader estimate.
     */
    private static final int MAX_ITEMS_PER_TOPIC = 3;

    public static CompactMyNewsByTopicFragment newInstance() {
        return new CompactMyNewsByTopicFragment();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every position returns span 1, so each holder, topic headers included, fills exactly one
        // grid column.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1; //breaking everything in a single col
            }
        });

        // Runs after every layout pass until a story row exists and has been measured, then keeps
        // that estimate and tries to detach itself.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // findViewById returns the first matching row in the tree, so that one row's
                // height stands for all rows.
                if (mRecyclerView != null && mRecyclerView.findViewById(R.id.itemview_root) != null) {
                    //ideally this should be set up during size calc in the adapter
                    loaderBestHeightEstimate = mRecyclerView.findViewById(R.id.itemview_root).getMeasuredHeight() * MAX_ITEMS_PER_TOPIC;
                }
                // Detaching only once the estimate is positive keeps the listener running for
                // later passes if no row has been laid out yet.
                if (loaderBestHeightEstimate > 0) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) { // ought to refactor this to the base fragment.
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
    }

    @Override
    protected BaseMyNewsAdapter createAdapter() {
        return new CompactMyNewsAdapter(LayoutInflater.from(getActivity()));
    }

    @Override
    protected RecyclerView.RecycledViewPool getRecycledViewPool() {
        // View types 4 and 5, the two single-story layouts this adapter builds, may each keep up
        // to ten spare views.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(4, 10);
        recycledViewPool.setMaxRecycledViews(5, 10);
        return recycledViewPool;
    }

    @Override
    protected String getAnalyticsCounterName() {
        return "news.mynews.topic.page";
    }

    public class CompactMyNewsAdapter extends BaseMyNewsAdapter {

        CompactMyNewsAdapter(LayoutInflater layoutInflater) {
            super(layoutInflater);
        }

        @Override
        public MyNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types 4 and 5 wrap the normal and inverse single-story layouts in an ItemLayout; any
            // other type is built by the base adapter.
            switch (viewType) {
                case 4: {
                    ItemLayout item = new ItemLayout(parent.getContext());
                    item.setLayoutResId(R.layout.module_my_news_item_single_normal);
                    return new MyNewsViewHolder(item, viewType);
                }
                case 5: {
                    ItemLayout item = new ItemLayout(parent.getContext());
                    item.setLayoutResId(R.layout.module_my_news_item_single_normal_inverse);
                    return new MyNewsViewHolder(item, viewType);
                }
                default: {
                    return super.onCreateViewHolder(parent, viewType);
                }
            }
        }

        @Override
        public synchronized void addChildrenForModel(FollowModelHolder fm, ItemCollection collection, boolean notify) {
            // The base class updates first; the code below then works on mHolders as that call
            // leaves it.
            super.addChildrenForModel(fm, collection, notify);
            int fmIdx = mHolders.indexOf(fm);
            // Stops when the topic holder is absent (-1) or at the first position, so no stories
            // are placed for a holder at index 0.
            if (fmIdx <= 0) {
                return;
            }
            int index = fmIdx + 1;
            List<ItemContentHolder> children = new ArrayList<>();
            List<ItemContent> stories = getStories(collection);
            // i records each story's position within its topic, starting at 0 in feed order.
            int i = 0;
            for (ItemContent c : stories) {
                if (children.size() == MAX_ITEMS_PER_TOPIC) {
                    break;
                }
                ItemContentHolder holder = new ItemContentHolder(c, collection, fm.followModel, i++);
                children.add(holder);
            }

            //remove old instances
            int countRemoved = 0;
            // A leftover loading holder is dropped first, so any older story rows shift down into
            // the same index and the next check sees them.
            if (mHolders.size() > index && mHolders.get(index) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + index);
                mHolders.remove(index);
                countRemoved++;
            }
            // Removes the contiguous run of story holders after the topic, stopping at the first
            // non-story holder such as the next topic; a loading row plus three old stories gives
            // countRemoved 4.
            if (mHolders.size() > index && mHolders.get(index) instanceof ItemContentHolder) {
                ListIterator<Holder> it = mHolders.listIterator(index);
                while (it.hasNext()) {
                    Holder h = it.next();
                    if (!(h instanceof ItemContentHolder)) {
                        break;
                    }
                    countRemoved++;
                    it.remove();
                }

            }
            BBCLog.d(TAG, "Removing excess view at idx " + index + " with count " + (countRemoved - 1));
            // Removals are announced as one range before anything is inserted, so RecyclerView
            // sees positions that match the list at each step.
            if (notify && countRemoved > 0) {
                notifyItemRangeRemoved(index, countRemoved);
            }
            //add
            BBCLog.d(TAG, "adding view at idx " + index + " with count " + getVisibleCount(children));
            int idx = mHolders.indexOf(fm) + 1;
            int count = getVisibleCount(children);
            mHolders.addAll(idx, children);
            if (notify) {
                notifyItemRangeInserted(index, count);
            }
        }
    }
}
