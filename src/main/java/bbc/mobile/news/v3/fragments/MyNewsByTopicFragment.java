package bbc.mobile.news.v3.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.actions.ItemActionsImpl;
import bbc.mobile.news.v3.analytics.AnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.backend.CallbackTask;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.backend.ExecutorManager;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.util.InternalTypes;
import bbc.mobile.news.v3.util.PicassoScrollListener;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.Future;

public class MyNewsByTopicFragment extends RecyclerViewFragment implements FollowersChangedListener {
    private static final String TAG = MyNewsByTopicFragment.class.getSimpleName();

    /**
     * Built in onCreate with a single ItemActionsImpl; click listeners in the view holders look up
     * ItemActions from it.
     */
    protected ActionCollection mActions;

    private MynAdapter mAdapter;
    /**
     * Grid width in spans, read from resources in onCreate; full-width rows take all of them and
     * each story card takes one.
     */
    private int mColumns;
    /**
     * Together with mColumns this sets the per-topic card cap mColumns * mRows, both for the first
     * load and for each show-more step.
     */
    private int mRows;
    private int mHalfStandardHorizontalPadding;
    private GridLayoutManager mLayoutManager;
    private int mStandardVerticalPadding;
    /**
     * Loaded collections keyed by topic. setFollowed reuses an entry instead of showing a loading
     * row, onFollowersChanged clears it, and it is written to and read back from the
     * saved-instance bundle under "results".
     */
    private HashMap<FollowModel, ItemCollection> mMap = new HashMap<>();
    /**
     * Read from a boolean resource in onViewCreated; when false, onViewAttachedToWindow skips the
     * slide-in animation.
     */
    private boolean mAnimate;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * Forwards each scroll-state change to a PicassoScrollListener built on the app's shared
     * Picasso instance.
     */
    private RecyclerView.OnScrollListener mRecyclerPicassoListener = new RecyclerView.OnScrollListener() {


        private final PicassoScrollListener listener =
                new PicassoScrollListener(BBCNewsApp.get().getPicasso());

        @Override public void onScrollStateChanged(RecyclerView recyclerView,
            int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            listener.onScrollStateChanged(newState);
        }


    };

    public MyNewsByTopicFragment() {
        // On Lollipop and later, a cubic path curve with control points (0.4, 0) and (1, 1)
        // replaces the accelerate-decelerate default that the field initialiser sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mInterpolator = new PathInterpolator(0.4f, 0.0f, 1f, 1f);
        }
    }

    public static MyNewsByTopicFragment newInstance() {

        MyNewsByTopicFragment fragment = new MyNewsByTopicFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mAdapter was created in onCreate, so it already exists here and can be attached before
        // the layout manager.
        mAnimate = getResources().getBoolean(R.bool.animate);
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setAdapter(mAdapter);
        mStandardVerticalPadding = getActivity().getResources().getDimensionPixelSize(R.dimen.standard_vertical_margin);
        mHalfStandardHorizontalPadding =
                getActivity().getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);

        // mColumns comes from onCreate, so the grid gets the resource-defined span count.
        mLayoutManager = new GridLayoutManager(getActivity(), mColumns);

        // Only story cards share a grid row. Headers, tabs, loading, show-more and footer rows
        // span every column. A position past the end of mHolders has no holder and falls back to a
        // single span.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                MynAdapter.Holder h = mAdapter.getHolderAtPosition(position);
                if (h != null && !(h instanceof MynAdapter.ItemContentHolder)) {
                    return mColumns;
                }
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setOnScrollListener(mRecyclerPicassoListener);

        // Types 2 and 4 are VIEW_TYPE_ITEM and VIEW_TYPE_ITEM_MEDIA; up to ten spare card views of
        // each type are kept for reuse.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(2, 10);
        recycledViewPool.setMaxRecycledViews(4, 10);

        mRecyclerView.setRecycledViewPool(recycledViewPool);

        // Registration is paired with unregisterListener in onDestroyView, so only a view that
        // exists receives follow changes.
        BBCNewsApp.get().getFollowManager().registerListener(this);
        // With no followed topics, the call-to-action from MyNewsByTimeFragment is shown instead
        // of the list. Otherwise the rows are built, using any collections restored into mMap.
        if (BBCNewsApp.get().getFollowManager().getFollowed().size() == 0) {
            MyNewsByTimeFragment.showCta(this);
        } else {
            mAdapter.setFollowed(BBCNewsApp.get().getFollowManager().getFollowed());
            showContent(R.id.recyclerview);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActions = ActionCollection.Builder.create()
                .add(new ItemActionsImpl(getActivity()))
                .build();

        mColumns = getResources().getInteger(R.integer.my_news_columns_count);
        mRows = getResources().getInteger(R.integer.my_news_row_count);
        mAdapter = new MynAdapter();
        // Restores the per-topic cache written by onSaveInstanceState, so a recreated fragment can
        // show cards without a loading row for those topics.
        if (savedInstanceState != null) {
            mMap =
                    (HashMap<FollowModel, ItemCollection>) savedInstanceState.getSerializable(
                            "results");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // HashMap is Serializable, but writing the bundle also needs the FollowModel keys and
        // ItemCollection values to be serializable.
        outState.putSerializable("results", mMap);
    }

    @Override
    public void onResume() {
        super.onResume();
        potentiallyReportPageView("news.mynews.topic.page", "my-news");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registerListener call in onViewCreated; it runs before the call-to-action
        // view is taken out of the animator.
        BBCNewsApp.get().getFollowManager().unregisterListener(this);
        if (getView() != null) {
            View v = getView().findViewById(R.id.cta_container);
            if (v != null && getAnimator() != null) {
                getAnimator().removeView(v);
            }
        }

    }

    @Override public void onFollowersChanged() {
        // Follow changes can arrive when no view or activity exists; the rebuild needs both the
        // activity and mRecyclerView.
        if (getActivity() == null || isDetached() || mRecyclerView == null) {
            return;
        }
        potentiallyReportPageView("news.mynews.topic.page", "my-news");
        // Clearing the cache makes setFollowed put a loading row under every topic, so each one is
        // fetched again on bind.
        mMap.clear();
        List<FollowModel> followed = BBCNewsApp.get().getFollowManager().getFollowed();
        mAdapter.setFollowed(followed);
        if (followed.size() == 0) {
            MyNewsByTimeFragment.showCta(this);
        } else {
            showContent(R.id.recyclerview);
        }
    }

    @Override public void refresh() {
        AnalyticsManager am = BBCNewsApp.get().getAnalyticsManager();
        am.sendAction("drag", "refresh",
                AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
        // Empties the rows first (leaving just the tab row and the footer) before
        // onFollowersChanged clears the cache and rebuilds them.
        mAdapter.setFollowed(Collections.<FollowModel>emptyList());


        onFollowersChanged();
        stopRefreshing();
    }

    @Override public boolean canScrollVertically(int direction) {
        List<FollowModel> followed = BBCNewsApp.get().getFollowManager().getFollowed();
        // With nothing followed, this reports true for either direction whatever the list holds;
        // otherwise the base class decides.
        return followed.size() == 0 || super.canScrollVertically(direction);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        potentiallyReportPageView("news.mynews.topic.page", "my-news");
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Views in this holder are reused for every row type. The bind overload and fetch that apply
     * depend on viewType, which is fixed at creation.
     */
    public class MynViewHolder extends RecyclerView.ViewHolder {
        public static final int FETCHING_CHILDREN = -1;
        /**
         * While this equals FETCHING_CHILDREN, fetch submits a database read for the topic.
         */
        public int childCount = FETCHING_CHILDREN;
        public int childIndex;
        public int column;
        public final int viewType;
        private Future<ItemCollection> mFetchTask = null;

        public MynViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }

        /**
         * Binds a topic header. The title's content description prefixes the button string, a tap
         * opens the whole topic collection by id, and the error text shows only after loadFailed
         * has set failedToLoad.
         */
        public void bind(final MynAdapter.FollowModelHolder fm) {
            TextView tv = (TextView) itemView.findViewById(R.id.item_layout_header_title);
            tv.setText(fm.followModel.getName());
            tv.setContentDescription(
                    MyNewsByTopicFragment.this.getString(R.string.button) + " " + fm.followModel.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ItemActions actions =
                            mActions.getActionForClass(ItemActions.class);
                    actions.actionOpenItemCollection(fm.followModel.getId());
                }
            });
            if (fm.failedToLoad) {
                itemView.findViewById(R.id.error_text).setVisibility(View.VISIBLE);
            } else {
                itemView.findViewById(R.id.error_text).setVisibility(View.GONE);
            }
        }

        /**
         * Queues a database read of the collection with the given id on the shared executor, at
         * DATABASE_READ priority; the callback gets the result, which may be null when the
         * collection is not stored.
         */
        public void fetch(CallbackTask.Callback<ItemCollection> callback, final String id) {
            // cancel(false) does not interrupt a task that is already running; it only stops one
            // that has not started.
            if (mFetchTask != null) {
                mFetchTask.cancel(false);
            }
            if (childCount == FETCHING_CHILDREN) {
                ExecutorManager.getExecutor()
                        .submit(new CallbackTask<ItemCollection>(callback) {
                            @Override protected ItemCollection work() {
                                return BBCNewsApp.get()
                                        .getDatabaseManager()
                                        .getCollection(id);
                            }

                            @Override public DownloadManager.Priority getStripe() {
                                return DownloadManager.Priority.DATABASE_READ;
                            }
                        });
            }
        }

        /**
         * Binds a story card. A tap opens the pager on this item within its collection; column and
         * childIndex are kept so onBindViewHolder can set margins by grid column.
         */
        public void bind(final ItemContent item, final ItemCollection collection, int column,
                int positionInCollection) {
            ItemLayout layout = (ItemLayout) itemView;
            layout.setModel(item);
            layout.commit();
            layout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ItemActions actions =
                            mActions.getActionForClass(ItemActions.class);
                    actions.actionOpenPager(item, collection);
                }
            });
            childIndex = positionInCollection;
            this.column = column;
        }
    }

    /**
     * Every position maps to one Holder in mHolders. The Holder's class picks the view type, the
     * span and the stable id, and all insert and remove paths keep the list and the notify calls
     * in step.
     */
    public class MynAdapter extends RecyclerView.Adapter<MynViewHolder> {
        public static final int VIEW_TYPE_TAB = 0;
        public static final int VIEW_TYPE_FOLLOW_HEADER = 1;
        public static final int VIEW_TYPE_ITEM = 2;
        public static final int VIEW_TYPE_LOADING = 3;
        public static final int VIEW_TYPE_ITEM_MEDIA = 4;
        public static final int VIEW_TYPE_SHOW_MORE = 5;
        public static final int VIEW_TYPE_COPYRIGHT = 6;
        /**
         * A copy of the last list passed to setFollowed, so the caller's list is not kept.
         */
        private List<FollowModel> mFollowed = new ArrayList<>();
        private List<Holder> mHolders = new ArrayList<>();
        private LayoutInflater inflater;
        /**
         * Highest position already animated in; it only grows, so rows scrolled back into view do
         * not slide in again.
         */
        private int mAnimatedTo = 0;

        @Override
        public MynViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            MynViewHolder holder = null;
            switch (viewType) {
            case VIEW_TYPE_TAB:
                holder = new MynViewHolder(getTabs(parent), viewType);
                break;
            case VIEW_TYPE_FOLLOW_HEADER:
                holder = new MynViewHolder(
                        inflater.inflate(R.layout.view_module_header_clickable_loading, parent,
                                false), viewType);
                break;
            case VIEW_TYPE_LOADING:
                holder = new MynViewHolder(
                        inflater.inflate(R.layout.module_my_news_card_loading, parent, false),
                        viewType);
                break;
            case VIEW_TYPE_ITEM_MEDIA:
                holder = new MynViewHolder(
                        new ItemLayout(parent.getContext()).setResourceId(
                                R.layout.module_my_news_twin_itemview_inverse), viewType);
                break;
            case VIEW_TYPE_ITEM:
                holder = new MynViewHolder(
                        new ItemLayout(parent.getContext()).setResourceId(
                                R.layout.module_my_news_twin_itemview), viewType);
                break;
            case VIEW_TYPE_COPYRIGHT:
                holder = new MynViewHolder(inflater.inflate(R.layout.item_copyright, parent, false),
                        viewType);
                break;
            case VIEW_TYPE_SHOW_MORE:
                holder = new MynViewHolder(
                        inflater.inflate(R.layout.view_module_myn_showmore, parent, false),
                        viewType);
                ((ImageView) holder.itemView.findViewById(R.id.more_icon)).getDrawable()
                        .mutate()
                        .setColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
                ((ImageView) holder.itemView.findViewById(R.id.less_icon)).getDrawable()
                        .mutate()
                        .setColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY);
                break;
            default:
                break;
            }
            return holder;
        }

        /**
         * Returns null for positions past the end instead of throwing, which the span lookup
         * relies on.
         */
        public Holder getHolderAtPosition(int pos) {
            return mHolders.size() <= pos ? null : mHolders.get(pos);
        }

        @Override
        public void onBindViewHolder(final MynViewHolder holder, final int position) {
            // Stores the holder on its view so code holding only the view can find it.
            holder.itemView.setTag(R.id.tag_view_holder, holder);
            if (holder.viewType == VIEW_TYPE_FOLLOW_HEADER) {
                final FollowModelHolder h = (FollowModelHolder) mHolders.get(position);
                holder.bind(h);
                // hasLoaded is set by addChildrenForModel or loadFailed, so rebinding a header
                // that is already settled starts no new fetch.
                if (!h.hasLoaded) {
                    holder.fetch(new CallbackTask.Callback<ItemCollection>() {
                        @Override
                        public void onSuccess(ItemCollection content) {
                            // A null from the database means the collection is not stored, so it
                            // is downloaded instead, with the topic id as the key.
                            if (content != null) {
                                addChildrenForModel(h, content, true);
                            } else {
                                DownloadManager.DownloadCallbackTask downloader =
                                        new DownloadManager.DownloadCallbackTask(
                                                new CallbackTask.Callback<ItemContent>() {
                                                    @Override
                                                    public void onSuccess(
                                                            ItemContent result) {
                                                        // Only a downloaded result that is an ItemCollection
                                                        // is turned into cards.
                                                        if (result != null
                                                                && result instanceof ItemCollection) {
                                                            addChildrenForModel(h,
                                                                    (ItemCollection) result,
                                                                    true);
                                                        }
                                                    }

                                                    @Override public void onFailure(Throwable ex)
                                                {
                                                    loadFailed(h);
                                                }
                                                }, h.followModel.getId());
                                downloader.submitSelf();

                            }
                        }

                        @Override public void onFailure(Throwable u) {
                            loadFailed(h);
                        }
                    }, h.followModel.getId());
                }
            } else if (holder.viewType == VIEW_TYPE_ITEM_MEDIA
                    || holder.viewType == VIEW_TYPE_ITEM) {
                BBCLog.d(TAG, "pos" + position);
                final ItemContentHolder h = ((ItemContentHolder) mHolders.get(position));
                // The header above spans the full width, so each topic's cards start at column 0.
                // Column is position modulo mColumns: with 3 columns, the fifth card (position 4)
                // lands in column 1.
                holder.bind(h.item, h.collection, h.positionInCollection % mColumns,
                        h.positionInCollection);
            } else if (holder.viewType == VIEW_TYPE_SHOW_MORE) {
                // Each show-more row toggles between the first mColumns * mRows cards of its topic
                // and up to twice that many.
                final ShowMoreHolder h = ((ShowMoreHolder) mHolders.get(position));
                if (h.isShowingMore) {
                    ((TextView) holder.itemView.findViewById(R.id.showmore_title)).setText(
                            R.string.less);
                    holder.itemView.findViewById(R.id.more_icon).setVisibility(View.GONE);
                    holder.itemView.findViewById(R.id.less_icon).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) holder.itemView.findViewById(R.id.showmore_title)).setText(
                            R.string.more);
                    holder.itemView.findViewById(R.id.more_icon).setVisibility(View.VISIBLE);
                    holder.itemView.findViewById(R.id.less_icon).setVisibility(View.GONE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (h.isShowingMore) {
                            AnalyticsManager am = BBCNewsApp.get().getAnalyticsManager();
                            am.sendAction("click", "show-less",
                                    AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                            h.isShowingMore = false;

                            int idx = 0;
                            int removed = 0;

                            // Walks back from the toggle to its topic header; the loop stops
                            // before index 0, which is always the tab row.
                            for (int i = holder.getPosition(); i > 0; i--) {
                                Holder h = mHolders.get(i);
                                if (h instanceof FollowModelHolder) {
                                    idx = i;
                                    break;
                                }
                            }

                            ListIterator<Holder> it;
                            int count = 0;
                            // Counts the topic's cards in order and removes every one after the
                            // first mColumns * mRows, stopping at the first row that is not a
                            // card, which is the toggle itself.
                            for (it = mHolders.listIterator(idx + 1); it.hasNext(); ) {
                                Holder h = it.next();
                                if (!(h instanceof ItemContentHolder)) {
                                    break;
                                } else {
                                    count++;
                                }
                                if (count > mColumns * mRows) {
                                    it.remove();
                                    removed++;
                                }
                            }

                            // The removed cards sat right above the toggle. With a cap of 6,
                            // header at 5, cards at 6 to 15 and toggle at 16, cards 12 to 15 go
                            // and the range starts at 16 - 4 = 12.
                            notifyItemRangeRemoved(holder.getPosition() - removed, removed);
                            ((TextView) holder.itemView.findViewById(R.id.showmore_title))
                                    .setText(
                                            R.string.more);
                            holder.itemView.findViewById(R.id.more_icon)
                                    .setVisibility(View.VISIBLE);
                            holder.itemView.findViewById(R.id.less_icon)
                                    .setVisibility(View.GONE);
                        } else {
                            AnalyticsManager am = BBCNewsApp.get().getAnalyticsManager();
                            am.sendAction("click", "show-more",
                                    AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                            h.isShowingMore = true;
                            int madeVisible = 0;

                            // mMap holds this topic's collection because addChildrenForModel
                            // stores it before any toggle row is created.
                            ItemCollection c = mMap.get(h.followModel);
                            List<ItemContent> items = c.findAllPageableItems();
                            if (items.size() > mColumns * mRows) {
                                // The range starts at mColumns * mRows and ends at twice that,
                                // with the end capped at the list size. With a cap of 6 and 10
                                // items, subList(6, 10) adds items 6 to 9.
                                List<ItemContent> subItems = items.subList(Math.min(
                                        mColumns * mRows, items.size() - 1),
                                        Math.min(mColumns * (mRows * 2),
                                                items.size()));
                                for (ItemContent content : subItems) {
                                    if (content == null) {
                                        break;
                                    }
                                    // Each card is inserted at the toggle's current index, which
                                    // pushes the toggle down, so cards keep their order and sit
                                    // between the earlier cards and the toggle. Their
                                    // positionInCollection continues from the cap.
                                    mHolders.add(mHolders.indexOf(h),
                                            new ItemContentHolder(content, c, h.followModel,
                                                    mColumns * mRows + madeVisible));
                                    madeVisible++;
                                }
                            }
                            // Before the adapter is told of the change, the toggle still reports
                            // its old position, which is where the new cards now start.
                            notifyItemRangeInserted(holder.getPosition(), madeVisible);
                            ((TextView) holder.itemView.findViewById(R.id.showmore_title))
                                    .setText(
                                            R.string.less);
                            holder.itemView.findViewById(R.id.more_icon).setVisibility(View.GONE);
                            holder.itemView.findViewById(R.id.less_icon)
                                    .setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else if (holder.viewType == VIEW_TYPE_COPYRIGHT) {
                TextView tv = ((TextView) holder.itemView.findViewById(R.id.copyright_symbol));

                tv.setText(holder.itemView.getContext()
                        .getString(R.string.copyright,
                                PolicyManager.get().getCurrentPolicy().getCopyright()));

                // The listener removes itself on first use, so each bind checks the height once.
                holder.itemView.getViewTreeObserver()
                        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override public boolean onPreDraw() {
                                holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

                                // When the footer ends above the bottom of the list, it is
                                // stretched to fill the rest of the height. Returning false
                                // cancels that frame so it is drawn again at the new size.
                                if (holder.itemView.getBottom() < mRecyclerView.getHeight()) {
                                    lp.height =
                                            mRecyclerView.getHeight() - holder.itemView.getTop();
                                    holder.itemView.requestLayout();
                                    return false;
                                }
                                return true;
                            }
                        });
            } else if (holder.viewType == VIEW_TYPE_LOADING) {
                // A loading row takes the list's full height, so only one shows per screen until
                // content arrives.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = mRecyclerView.getHeight();
            }

            GridLayoutManager.LayoutParams lp =
                    (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            // A view that has no layout params yet gets the grid manager's defaults so margins can
            // be set.
            if (lp == null) {
                lp = (GridLayoutManager.LayoutParams) mLayoutManager.generateDefaultLayoutParams();
            }

            boolean isItem = holder.viewType == VIEW_TYPE_ITEM || holder.viewType == VIEW_TYPE_ITEM_MEDIA;

            if (isItem) {
                // Outer edges get two half margins and inner edges one, so two adjacent cards are
                // one full margin apart. With 2 columns, column 0 gets left 2h and right h, and
                // column 1 gets left h and right 2h.
                lp.setMargins(holder.column == 0 ? mHalfStandardHorizontalPadding * 2 : mHalfStandardHorizontalPadding, 0,
                        holder.column == mColumns - 1 ? mHalfStandardHorizontalPadding * 2 : mHalfStandardHorizontalPadding,
                        mStandardVerticalPadding);
            } else {
                if (holder.viewType != VIEW_TYPE_COPYRIGHT) {
                    lp.setMargins(0, 0, 0, mStandardVerticalPadding);
                } else {
                    lp.setMargins(0,0,0,0);
                }
            }
            holder.itemView.setLayoutParams(lp);
        }

        /**
         * Marks the topic as settled but failed, so binding shows the error text and no new fetch
         * runs. The header is redrawn and any loading row under it is removed.
         */
        protected void loadFailed(FollowModelHolder fm) {

            int fmIdx = mHolders.indexOf(fm);
            fm.hasLoaded = true;
            fm.failedToLoad = true;
            // The flags are set even when the header is no longer in the list, so an old holder
            // still records the outcome.
            if (fmIdx < 0) {
                return;
            }

            int index = fmIdx + 1;
            int countRemoved = 0;

            if (mHolders.size() > index && mHolders.get(index) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + index);
                mHolders.remove(index);
                countRemoved = 1;
            }
            notifyItemChanged(fmIdx);
            // When no loading row was found, countRemoved is 0 and this reports an empty removal.
            notifyItemRangeRemoved(index, countRemoved);
        }

        @Override
        public int getItemCount() {
            return mHolders.size();
        }

        @Override
        public long getItemId(int position) {
            long l;
            final Holder h = mHolders.get(position);
            if (h instanceof FollowModelHolder || h instanceof LoadingHolder
                    || h instanceof ShowMoreHolder) {
                l = h.followModel.getId().hashCode();
            } else if (h instanceof TabHolder) {
                l = 1;
            } else if (h instanceof ItemContentHolder) {
                ItemContentHolder ich = (ItemContentHolder) h;
                l = ich.followModel.getId().hashCode();
            } else if (h instanceof CopyrightFooterHolder) {
                l = 2;
            } else {
                l = super.getItemId(position);
            }
            return l;
        }

        /**
         * Finds the first row whose id matches and walks back to the nearest topic header. For a
         * topic id the first match is the header itself. Returns 0, the tab row, when no row
         * matches.
         */
        public int findFirstItemPositionForId(long id) {
            for (int i = 0; i < getItemCount(); i++) {
                long itemId = getItemId(i);

                if (itemId == id) {
                    for (int j = i; j >= 0; j--) {
                        Holder h = mHolders.get(j);
                        if (h instanceof FollowModelHolder) {
                            return mHolders.indexOf(h);
                        }
                    }
                }
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Starts at -1, which stays when the holder is none of the known classes.
            int i = -1;

            Holder h = mHolders.get(position);
            if (h instanceof TabHolder) {
                i = VIEW_TYPE_TAB;
            } else if (h instanceof FollowModelHolder) {
                i = VIEW_TYPE_FOLLOW_HEADER;
            } else if (h instanceof ItemContentHolder) {
                final ItemContentHolder ch = (ItemContentHolder) h;
                // Media formats use the inverse card layout; other formats use the standard one.
                i = InternalTypes.isMediaFormat(ch.item.getFormat()) ? VIEW_TYPE_ITEM_MEDIA
                        : VIEW_TYPE_ITEM;
            } else if (h instanceof LoadingHolder) {
                i = VIEW_TYPE_LOADING;
            } else if (h instanceof ShowMoreHolder) {
                i = VIEW_TYPE_SHOW_MORE;
            } else if (h instanceof CopyrightFooterHolder) {
                i = VIEW_TYPE_COPYRIGHT;
            }

            return i;
        }

        /**
         * Rebuilds all rows: tab row, then each topic's header followed by its cached cards or a
         * loading row, then the footer. Inner inserts are not notified because
         * notifyDataSetChanged at the end covers them.
         */
        public void setFollowed(List<FollowModel> followed) {
            mFollowed.clear();
            mFollowed.addAll(followed);
            mHolders.clear();
            final Holder headerHolder = new TabHolder();
            mHolders.add(headerHolder);
            for (FollowModel fm : mFollowed) {
                final FollowModelHolder fmh = new FollowModelHolder(fm);
                mHolders.add(fmh);
                if (mMap.containsKey(fm)) {
                    addChildrenForModel(fmh, mMap.get(fm), false);
                } else {
                    mHolders.add(new LoadingHolder(fm));
                }
            }
            mHolders.add(new CopyrightFooterHolder());
            notifyDataSetChanged();
        }

        /**
         * Stores the collection for the topic and replaces whatever follows its header (a loading
         * row, or cards and a toggle from an earlier load) with up to mColumns * mRows cards, plus
         * a toggle when the topic has more.
         */
        public synchronized void addChildrenForModel(final FollowModelHolder fm,
                ItemCollection collection, boolean notify) {
            mMap.put(fm.followModel, collection);
            int fmIdx = mHolders.indexOf(fm);
            // Index 0 is always the tab row, so this returns only when the header is gone from the
            // list (index -1); the collection is still cached.
            if (fmIdx <= 0) {
                return; // TODO block this from ever happening
            }
            fm.hasLoaded = true;

            int index = fmIdx + 1;

            List<ItemContentHolder> children = new ArrayList<ItemContentHolder>();

            int i = 0;
            // Cards are numbered from 0 in collection order and the list stops at the cap; with 2
            // columns and 3 rows, at most 6 cards are made.
            List<ItemContent> pageableItems = collection.findAllPageableItems();
            for (ItemContent c : pageableItems) {
                if (children.size() == mColumns * mRows) {
                    break;
                }
                ItemContentHolder holder =
                        new ItemContentHolder(c, collection, fm.followModel, i);
                children.add(holder);

                i++;
            }

            int countRemoved = 0;
            // A loading row directly below the header counts as the first removed position.
            if (mHolders.size() > index && mHolders.get(index) instanceof LoadingHolder) {
                BBCLog.d(TAG, "Removing loading view at idx " + index);
                mHolders.remove(index);
                countRemoved = 1;
            }
            // Deletes any cards and toggle left from an earlier load, up to the next header or the
            // footer, so a reload does not duplicate rows.
            if (mHolders.size() > index
                    && (mHolders.get(index) instanceof ItemContentHolder
                    || mHolders.get(index) instanceof ShowMoreHolder)) {
                ListIterator<Holder> it;
                for (it = mHolders.listIterator(index); it.hasNext(); ) {
                    Holder h = it.next();
                    if (!(h instanceof ItemContentHolder) && !(h instanceof ShowMoreHolder)) {
                        break;
                    } else {
                        countRemoved++;
                    }
                    it.remove();

                }
            }
            BBCLog.d(TAG, "Removing excess view at idx " + index
                    + " with count "
                    + (countRemoved - 1));

            // Removals and inserts are reported separately, both starting at the row after the
            // header.
            if (notify && countRemoved > 0) {
                notifyItemRangeRemoved(index, countRemoved);
            }
            BBCLog.d(TAG, "adding view at idx " + index + " with count "
                    + getVisibleCount(children));

            // The header's index is looked up again after the removals; it is unchanged, since
            // only rows after it were taken out.
            int idx = mHolders.indexOf(fm) + 1;
            int count = getVisibleCount(children);
            mHolders.addAll(idx, children);
            // The toggle goes right after the cards. With 10 pageable items and a cap of 6, 6
            // cards and the toggle are added and 7 positions are reported.
            if (pageableItems.size() > mColumns * mRows) {
                mHolders.add(children.size() + idx, new ShowMoreHolder(fm.followModel));
                count++;
            }

            if (notify) {
                notifyItemRangeInserted(index, count);
            }
        }

        /**
         * Both branches add one, so the result is the list size.
         */
        private int getVisibleCount(List<? extends MyNewsByTopicFragment.MynAdapter.Holder> holder) {
            int count = 0;
            for (MyNewsByTopicFragment.MynAdapter.Holder h : holder) {
                if (h instanceof ItemContentHolder) {
                    count++;
                } else {
                    count++;
                }
            }
            return count;
        }

        /**
         * The first tab (by category) is marked selected and has no click action. Tapping the
         * second (by time) sends analytics, sets the referring action and selects page 1 of the
         * parent, which must be a MyNewsTabFragment.
         */
        private View getTabs(ViewGroup parent) {
            String byCategory = parent.getContext().getString(R.string.by_category);
            String byTime = parent.getContext().getString(R.string.by_time);

            View convertView = new StandardTabsLayout(parent.getContext());
            ((StandardTabsLayout) convertView).addTab(
                    new StandardTabsLayout.TabModel(byCategory, true, null));
            ((StandardTabsLayout) convertView).addTab(
                    new StandardTabsLayout.TabModel(byTime, false,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AnalyticsManager am =
                                            BBCNewsApp.get().getAnalyticsManager();
                                    am.sendAction("click", "tab-switcher",
                                            AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                                    am.setReferringAction(
                                            new AnalyticsManager.AnalyticsModel(
                                                    "from-tab-switcher",
                                                    "from-tap"));
                                    ((MyNewsTabFragment) getParentFragment()).setSelectedItem(1);
                                }
                            }));

            return convertView;
        }

        @Override
        public void onViewAttachedToWindow(MynViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            final int position = holder.getPosition();

            if (mAnimate
                    && position > mAnimatedTo
                    && position < getItemCount() - 1) {
                final View child = holder.itemView;
                final View view = child;
                final int layerType = child.getLayerType();
                view.setTranslationY(
                        35.0f * child.getContext()
                                .getResources()
                                .getDisplayMetrics()
                                .density);
                child.animate()
                        .setInterpolator(mInterpolator)
                        .translationY(0)
                        .setDuration(400)
                        .setListener(new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                                // A hardware layer is used during the slide. buildLayer is called
                                // only when the view has a window token, and the original layer
                                // type is restored on both end and cancel.
                                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                if (view.getWindowToken() != null) {
                                    view.buildLayer();
                                }

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setLayerType(layerType, null);
                                view.setTranslationY(0);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                view.setLayerType(layerType, null);
                                view.setTranslationY(0);
                            }
                        }
                );
                mAnimatedTo = position;
            }
        }

        /**
         * Base row type. followModel is the topic the row belongs to, or null for the tab and
         * footer rows, which use the no-argument constructor.
         */
        public class Holder {
            public final FollowModel followModel;

            public Holder(FollowModel fm) {
                followModel = fm;
            }

            public Holder() {

                followModel = null;
            }
        }

        /**
         * hasLoaded stops new fetches once content or a failure has come back; failedToLoad makes
         * the header show its error text.
         */
        public class FollowModelHolder extends Holder {
            public boolean hasLoaded = false;
            public boolean failedToLoad = false;

            public FollowModelHolder(FollowModel fm) {
                super(fm);
            }
        }

        public class CopyrightFooterHolder extends Holder {
            public CopyrightFooterHolder() {
            }
        }

        /**
         * One story card. positionInCollection is its index among the topic's pageable items and
         * is used for grid column and margins.
         */
        public class ItemContentHolder extends Holder {
            public final ItemContent item;
            public final int positionInCollection;
            public final ItemCollection collection;

            public ItemContentHolder(ItemContent content, ItemCollection col, FollowModel follow,
                    int pos) {
                super(follow);
                item = content;
                positionInCollection = pos;
                collection = col;
            }
        }

        /**
         * The show-more toggle for one topic; isShowingMore is flipped by its click handler and
         * picks the label and icon on bind.
         */
        public class ShowMoreHolder extends Holder {
            boolean isShowingMore = false;

            public ShowMoreHolder(FollowModel fm) {
                super(fm);
            }
        }

        /**
         * Placeholder shown under a topic header until its collection loads or fails.
         */
        public class LoadingHolder extends Holder {
            public LoadingHolder(FollowModel fm) {
                super(fm);
            }
        }

        public class TabHolder extends Holder {
            public TabHolder() {
            }
        }
    }
}
