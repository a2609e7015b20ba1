package bbc.mobile.news.v3.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.actions.ItemActions;
import bbc.mobile.news.v3.actions.ItemActionsImpl;
import bbc.mobile.news.v3.analytics.AnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.backend.CallbackTask;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.backend.ExecutorManager;
import bbc.mobile.news.v3.database.DatabaseManager;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.util.InternalTypes;
import bbc.mobile.news.v3.util.MyNewsByTimePhoneLayoutManager;
import bbc.mobile.news.v3.util.MyNewsByTimeTabletLayoutManager;
import bbc.mobile.news.v3.util.MyNewsItemAnimator;
import bbc.mobile.news.v3.util.PicassoScrollListener;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listens for follow changes so it can swap between the call-to-action panel and the list,
 * rebuilding its per-item content observers each time.
 */
public class MyNewsByTimeFragment extends RecyclerViewFragment implements FollowersChangedListener {

    private static final String TAG = MyNewsByTimeFragment.class.getSimpleName();

    /**
     * Easing for the slide-in animation of newly attached rows; chosen once in the constructor.
     */
    private Interpolator mInterpolator;
    /**
     * Created once in onCreate, so the same adapter and its loaded items are attached to each new
     * RecyclerView made in onViewCreated.
     */
    private MynByTimeAdapter mAdapter;
    /**
     * Pixel offset added to the connector height of right-column rows in the tablet tree
     * decoration.
     */
    private int mChildOffset;
    /**
     * Built in onCreate; item views and the click handler both look up ItemActions from it by
     * class.
     */
    private ActionCollection mActions;

    /**
     * Read from a boolean resource in onViewCreated; when false, rows never slide in.
     */
    private boolean mAnimate;

    /**
     * Passes only the new scroll state on to PicassoScrollListener. Because this is a field
     * initialiser, that listener is created when the fragment is constructed, so the application's
     * Picasso instance must already exist.
     */
    private RecyclerView.OnScrollListener mRecyclerPicassoListener = new RecyclerView.OnScrollListener() {
        private PicassoScrollListener listener = new PicassoScrollListener(BBCNewsApp.get().getPicasso());

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            listener.onScrollStateChanged(newState);
        }
    };

    /**
     * Uses AccelerateDecelerateInterpolator by default and replaces it with a cubic
     * PathInterpolator on Lollipop and newer, since PathInterpolator only exists from that API
     * level.
     */
    public MyNewsByTimeFragment() {

        mInterpolator = new AccelerateDecelerateInterpolator();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mInterpolator = new PathInterpolator(0.4f, 0f, 1f, 1f);
        }
    }

    public static MyNewsByTimeFragment newInstance() {
        return new MyNewsByTimeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BBCLog.d(TAG, "OnCreate");
        super.onCreate(savedInstanceState);

        // The collection holds one ItemActionsImpl bound to the current activity; later lookups by
        // ItemActions.class cast the result back to that interface.
        mActions = ActionCollection.Builder.create()
                .add(new ItemActionsImpl(getActivity()))
                .build();

        mAdapter = new MynByTimeAdapter();

        mChildOffset = getResources().getDimensionPixelSize(R.dimen.myn_offset);

        // Restores the holder list saved under "items", so stories already loaded reappear without
        // a reload; a saved loading row will start paging again when it is attached.
        if (savedInstanceState != null) {
            mAdapter.setHolders((List<Holder>) savedInstanceState.getSerializable("items"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one read back in onCreate; the live holder list itself is what
        // gets stored.
        outState.putSerializable("items", (Serializable) mAdapter.getItems());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAnimate = getResources().getBoolean(R.bool.animate);

        // Padding is cleared so the tab row and footer reach the RecyclerView's edges.
        mRecyclerView.setPadding(0, 0, 0, 0);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setItemAnimator(new MyNewsItemAnimator());

        // Only the tablet layout gets the central tree decoration; the phone layout manager is
        // also what enables the slide-in animation in onViewAttachedToWindow.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            mRecyclerView.setLayoutManager(new MyNewsByTimeTabletLayoutManager(getActivity(), mAdapter));
            mRecyclerView.addItemDecoration(new CentralTreeDecoration());
        } else {
            mRecyclerView.setLayoutManager(new MyNewsByTimePhoneLayoutManager(getActivity()));
        }

        // setOnScrollListener replaces any listener set before, so this is the only scroll
        // listener here.
        mRecyclerView.setOnScrollListener(mRecyclerPicassoListener);

        // View types 3 and 2 (plain and media story rows) may each keep up to 10 recycled views; a
        // new pool is made for every created view.
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recycledViewPool.setMaxRecycledViews(3, 10);
        recycledViewPool.setMaxRecycledViews(2, 10);
        mRecyclerView.setRecycledViewPool(recycledViewPool);


        // Paired with unregisterListener in onDestroyView, so each created view registers exactly
        // once.
        BBCNewsApp.get().getFollowManager().registerListener(this);

        registerObservers();

        // With no followed items the call-to-action panel replaces the list; otherwise the
        // RecyclerView is shown and its loading row starts the first read.
        if (BBCNewsApp.get().getFollowManager().getFollowed().size() == 0) {
            // Show the CTA content
            showCta(this);
        } else {
            showContent(R.id.recyclerview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and setUserVisibleHint call this with the same arguments;
        // potentiallyReportPageView decides whether a report is actually sent.
        potentiallyReportPageView("news.mynews.time.page", "my-news");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        potentiallyReportPageView("news.mynews.time.page", "my-news");

        // Clear transient notifications when this tab is hidden.
        if (getNotificationManager() != null && !isVisibleToUser)
            getNotificationManager().clearAnyTransientNotifications();
    }

    /**
     * Static so any BaseFragment can show the same panel; requires the fragment's view to exist.
     * The panel is built only when no cta_container is found, so repeated calls, such as one per
     * follow change with nothing followed, do not stack panels. The icon and the button share one
     * listener that opens the follow screen.
     */
    protected static void showCta(BaseFragment frag) {
        View v = frag.getView().findViewById(R.id.cta_container);
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(frag.getThemedContext());
            v = inflater.inflate(R.layout.fragment_my_news_cta, (ViewGroup) frag.getView(), false);

            // The title resource holds HTML, so it is parsed with Html.fromHtml before being set
            // as styled text.
            SpannableStringBuilder title = new SpannableStringBuilder(Html.fromHtml((String) frag.getResources().getString(R.string.my_news_cta_title)));
            ((TextView) v.findViewById(R.id.title)).setText(title);

            // The accessibility description joins the button label with the localized word for
            // button, separated by a space.
            v.findViewById(R.id.button).setContentDescription(frag.getString(R.string.my_news_cta_button) + " " + frag.getString(R.string.button));

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(Navigation.createLaunchFollowScreenIntent());
                }
            };
            v.findViewById(R.id.icon).setOnClickListener(clickListener);
            v.findViewById(R.id.button).setOnClickListener(clickListener);

            frag.showCustomView(v);
        }
    }

    /**
     * Called when the followed items change
     */
    @Override
    public void onFollowersChanged() {
        // With nothing followed, shows the panel. Otherwise, only once the view exists, it resets
        // the adapter to its loading state, replaces the observers so they match the new follow
        // set, and shows the list; before the view exists, onViewCreated makes the same choice.
        if (BBCNewsApp.get().getFollowManager().getFollowed().size() == 0) {
            // Show the CTA content
            showCta(this);
        } else if (mRecyclerView != null) { // Null until the view has been created
            mAdapter.reset();
            unregisterObservers();
            registerObservers();
            showContent(R.id.recyclerview);
        }
    }


    @Override
    public void refresh() {
        super.refresh();
        // Pull-to-refresh does not fetch here: resetting the adapter brings back the loading row,
        // whose attachment starts the read, so the refresh indicator can be stopped at once.
        BBCNewsApp.get().getAnalyticsManager().sendAction("drag", "refresh", AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());

        mAdapter.reset();

        stopRefreshing();
    }

    @Override
    public void refreshFromDatabase() {
        super.refreshFromDatabase();

        // Reset drops every loaded story, so the list reloads from the first page via the loading
        // row.
        mAdapter.reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // Starts as true and stays true when nothing is followed. On tablets the first child's top
        // is checked only when position 0 is the first visible item, and scrolling counts as
        // possible unless that top is exactly 0: a top of -12 gives true, a top of 0 gives false.
        // On phones the base class decides.
        boolean scrollable = true;

        List<FollowModel> followed = BBCNewsApp.get().getFollowManager().getFollowed();
        if (followed.size() != 0) {
            if (mRecyclerView.getLayoutManager() instanceof MyNewsByTimeTabletLayoutManager) {
                boolean firstVis = ((MyNewsByTimeTabletLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;

                if (firstVis) {
                    // Just check the top position of the tab items
                    scrollable = mRecyclerView.getLayoutManager().getChildAt(0).getTop() != 0;
                }
            } else {
                scrollable = super.canScrollVertically(direction);
            }
        }
        return scrollable;
    }

    /**
     * One observer per followed item, added by registerObservers and cleared by
     * unregisterObservers; both methods are synchronized on the fragment.
     */
    private List<DataChangeObserver> mObserver = new ArrayList<>();

    /**
     * Each observer watches a content URI built from the item's id, with descendant notifications
     * off, so only changes to that exact URI call onChange. Observers are given the fragment's
     * handler, which is where their callbacks are delivered.
     */
    private synchronized void registerObservers() {

        List<FollowModel> followed = BBCNewsApp.get().getFollowManager().getFollowed();

        for (FollowModel model : followed) {

            DataChangeObserver observer = new DataChangeObserver(getHandler());
            mObserver.add(observer);

            BBCNewsApp.get().getContentResolver().registerContentObserver(Uri.parse("bbcnews://" + model.getId()), false, observer);
        }
    }

    private synchronized void unregisterObservers() {

        // Removing through the iterator empties the list while unregistering, so a later
        // registerObservers starts from zero and does not keep stale observers.
        Iterator<DataChangeObserver> iter = mObserver.iterator();

        while (iter.hasNext()) {
            BBCNewsApp.get().getContentResolver().unregisterContentObserver(iter.next());
            iter.remove();
        }
    }

    @Override
    public void scrollToTop() {
        // Skipped before the view or adapter exists, since there is nothing to scroll.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Undoes the registrations made in onViewCreated, so a recreated view can register again
        // without duplicates.
        BBCNewsApp.get().getFollowManager().unregisterListener(this);
        unregisterObservers();

        if (getView() != null) {
            // The call-to-action panel, if shown, is taken out of the animator so it is not
            // carried over to a new view.
            View v = getView().findViewById(R.id.cta_container);
            if (v != null && getAnimator() != null)
                getAnimator().removeView(v);
        }
    }

    /**
     * While the fragment is visible, a change only shows a tap-to-refresh prompt so the list does
     * not jump under the user; while hidden, it reloads from the database at once.
     */
    private class DataChangeObserver extends ContentObserver {
        public DataChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (getUserVisibleHint()) {
                getNotificationManager().showTapToRefresh(MyNewsByTimeFragment.this);
            } else {
                refreshFromDatabase();
            }
        }
    }

    public class MynByTimeAdapter extends RecyclerView.Adapter<MynByTimeViewHolder> {

        /**
         * Types 2 and 3 are also the keys given more recycled views in onViewCreated.
         */
        private static final int VIEW_TYPE_TABS = 0;
        private static final int VIEW_TYPE_LOADING = 1;
        public static final int VIEW_TYPE_ITEM_MEDIA = 2;
        public static final int VIEW_TYPE_ITEM = 3;
        private static final int VIEW_TYPE_EMPTY = 4;
        private static final int VIEW_TYPE_COPYRIGHT = 5;

        /**
         * Highest position that has already slid in; only rows beyond it animate, so scrolling
         * back up does not replay the animation.
         */
        private int mAnimatedTo = 0;
        /**
         * Created lazily from the first parent's context and reused for later view types.
         */
        private LayoutInflater inflater;
        private List<Holder> mItems = new ArrayList<>();

        /**
         * A new adapter starts as tab, loading row and footer, so the first attach of the loading
         * row begins paging.
         */
        public MynByTimeAdapter() {
            mItems.add(new TabHolder());
            mItems.add(new LoadingHolder());
            mItems.add(new CopyrightFooterHolder());
        }


        /**
         * True only when the list holds exactly three entries (tab, one row, footer) and the
         * middle one is the empty row. The tree decoration then draws nothing.
         */
        public boolean isEmpty() {
            return mItems.size() == 3 && mItems.get(1) instanceof EmptyHolder;
        }

        /**
         * Brings the list back to its three default entries. For example, 28 entries are reported
         * as a removal of range 0 to 28, then the whole data set is marked as changed.
         */
        public void reset() {
            final int size = mItems.size();
            mItems.clear();
            mItems.add(new TabHolder());
            mItems.add(new LoadingHolder());
            mItems.add(new CopyrightFooterHolder());
            notifyItemRangeRemoved(0, size);
            notifyDataSetChanged();
        }

        /**
         * The given list becomes the adapter's own list; later changes through either reference
         * affect both.
         */
        public void setHolders(List<Holder> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list rather than a copy; onSaveInstanceState stores it directly.
         */
        public List<Holder> getItems() {
            return mItems;
        }

        @Override
        public MynByTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = null;

            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }

            // getItemViewType only returns the six constants, so the default branch is not reached
            // by this adapter's own types.
            switch (viewType) {
                case VIEW_TYPE_COPYRIGHT:
                    v = inflater.inflate(R.layout.item_copyright, parent, false);
                    break;
                case VIEW_TYPE_TABS:
                    v = getTabs(parent);
                    break;
                case VIEW_TYPE_EMPTY:
                    v = inflater.inflate(R.layout.emptyview_myn, parent, false);
                    break;
                case VIEW_TYPE_LOADING:
                    v = inflater.inflate(R.layout.module_my_news_card_loading, parent, false);
                    break;
                case VIEW_TYPE_ITEM_MEDIA:

                    // Media stories use the inverse item layout; both story types share the
                    // ItemActions from the fragment's collection.
                    v = new ItemLayout(parent.getContext())
                            .setResourceId(R.layout.module_my_news_stream_itemview_inverse)
                            .setActions((ItemActions) mActions.getActionForClass(ItemActions.class));
                    break;
                case VIEW_TYPE_ITEM:

                    v = new ItemLayout(parent.getContext())
                            .setResourceId(R.layout.module_my_news_stream_itemview)
                            .setActions((ItemActions) mActions.getActionForClass(ItemActions.class));

                    break;
                default:
                    break;
            }

            return new MynByTimeViewHolder(v, viewType);
        }

        @Override
        public void onBindViewHolder(final MynByTimeViewHolder holder, int position) {
            // The tree decoration reads this tag to find each child's view holder, so every bound
            // row must carry it.
            holder.itemView.setTag(R.id.tag_view_holder, holder);

            switch (holder.viewType) {
                case VIEW_TYPE_TABS:
                    // The tab row gets the layout manager's default params with all three margins
                    // set to zero, so it spans the full width.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mRecyclerView.getLayoutManager().generateDefaultLayoutParams();
                    lp.topMargin = 0;
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    holder.itemView.setLayoutParams(lp);
                    break;
                case VIEW_TYPE_COPYRIGHT:

                    final TextView tv = (TextView) holder.itemView.findViewById(R.id.copyright_symbol);
                    tv.setText(mThemedContext.getString(R.string.copyright,
                            PolicyManager.get().getCurrentPolicy().getCopyright()));

                    /** Get view tree observer*/
                    ViewTreeObserver vto = holder.itemView.getViewTreeObserver();
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {

                            // Removed first so the listener runs once per bind and cannot loop
                            // when requestLayout triggers another pass.
                            holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);

                            boolean result = false;

                            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                            // Inflation does not give us proper measurements on first pass.
                            // That's why we wait for layout to happen and then measure.
                            if (holder.itemView.getBottom() < mRecyclerView.getHeight()) {
                                // Stretch the copyright tile to fill the rest of the screen
                                params.height = mRecyclerView.getHeight() - holder.itemView.getTop();
                                // Returning false cancels this frame so the stretched height is
                                // drawn instead. For example, a RecyclerView 1000 px high with the
                                // footer at top 700 and bottom 760 gets a footer height of 300.
                                holder.itemView.requestLayout();
                            } else
                                result = true;

                            return result;
                        }
                    });

                    break;
                case VIEW_TYPE_LOADING:
                    // Position 1 means only the tab row comes before it, so no stories are loaded
                    // yet and the loading row fills the list's height; after stories it is 200 dp,
                    // which is 400 px at a density of 2.0.
                    if (holder.getPosition() == 1) {
                        // If single loading view, stick height so well centered
                        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                        params.height = mRecyclerView.getHeight();
                    } else {
                        // If interspersed, put fixed small height.
                        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                        params.height = (int) (200 * holder.itemView.getResources().getDisplayMetrics().density);
                    }
                    break;
                case VIEW_TYPE_ITEM_MEDIA:
                case VIEW_TYPE_ITEM:
                    // Even positions go to column 0 and odd to column 1; the tree decoration uses
                    // this to choose the side of each connector, for example position 3 gives
                    // column 1.
                    final ItemContent model = ((ItemHolder) mItems.get(position)).content;
                    holder.column = position % 2;

                    ((ItemLayout) holder.itemView).setModel(model).commit();
                    // Gathers every story in list order, then passes the pager a window from up to
                    // 20 before the tapped story to up to 19 after it, with the end exclusive.
                    // With 100 stories and the tapped one at 50, the window is 30 to 69 and it
                    // opens at 20; at 5 the window is 0 to 24 and it opens at 5.
                    holder.itemView.setOnClickListener(v -> {
                        List<ItemContent> allContent = new ArrayList<>();
                        for (Holder h : mItems) {
                            if (h instanceof ItemHolder) {
                                allContent.add(((ItemHolder) h).content);
                            }
                        }
                        int idx = allContent.indexOf(model);
                        List<ItemContent> windowContent = new ArrayList<>(allContent.subList(
                                Math.max(0, idx - 20),
                                Math.min(allContent.size(), idx + 20)
                        ));
                        ((ItemActions) mActions.getActionForClass(ItemActions.class)).actionOpenPager(windowContent, windowContent.indexOf(model), getString(R.string.navigation_my_news));
                    });
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            int type;

            Holder h = mItems.get(position);

            if (h instanceof TabHolder) {
                type = VIEW_TYPE_TABS;
            } else if (h instanceof LoadingHolder) {
                type = VIEW_TYPE_LOADING;
            } else if (h instanceof EmptyHolder) {
                type = VIEW_TYPE_EMPTY;
            } else if (h instanceof CopyrightFooterHolder) {
                type = VIEW_TYPE_COPYRIGHT;
            } else {
                // Anything that is not one of the four fixed rows is assumed to be an ItemHolder;
                // its content format decides between media and plain layouts.
                ItemContent content = ((ItemHolder) mItems.get(position)).content;
                type = (InternalTypes.isMediaFormat(content.getFormat()) ? VIEW_TYPE_ITEM_MEDIA : VIEW_TYPE_ITEM);
            }

            return type;
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public void appendItems(List<ItemContent> content) {
            // Insertion starts in front of the loading row and footer and keeps them last. From
            // the three default entries, 25 stories fill positions 1 to 25, the size becomes 28,
            // and the range reported is 25 items from position 1.
            final int size = mItems.size() - 2;
            for (ItemContent c : content) {
                mItems.add(mItems.size() - 2, new ItemHolder(c));
            }

            notifyItemRangeInserted(size, content.size());
        }

        /**
         * Removes the loading row only when it is second last. If only the tab and footer remain,
         * an empty row goes to index 1 and a full refresh covers the removal too, which is why the
         * single-item notice is skipped then; the list becomes tab, empty, footer, which isEmpty
         * reports as true.
         */
        public void cannotLoadMore() {
            Holder h = mItems.get(mItems.size() - 2);
            if (h instanceof LoadingHolder) {
                final int idx = mItems.indexOf(h);
                mItems.remove(idx);
                if (mItems.size() != 2)
                    notifyItemRemoved(idx);
            }

            if (mItems.size() == 2) {
                mItems.add(1, new EmptyHolder());
                notifyDataSetChanged();
            }
        }

        /**
         * Builds two tabs with the time tab selected and without a click action. The category tab
         * sends analytics, sets the referring action, and selects item 0 of the parent fragment,
         * which must be a MyNewsTabFragment for the cast to work.
         */
        private View getTabs(ViewGroup parent) {
            String byCategory = parent.getContext().getString(R.string.by_category);
            String byTime = parent.getContext().getString(R.string.by_time);

            View convertView = new StandardTabsLayout(parent.getContext());

            ((StandardTabsLayout) convertView).addTab(new StandardTabsLayout.TabModel(byCategory, false, v -> {
                BBCNewsApp.get().getAnalyticsManager().sendAction("click", "tab-switcher", AnalyticsManager.AnalyticsEventsHelper.emptyLabelMap());
                BBCNewsApp.get().getAnalyticsManager().setReferringAction(new AnalyticsManager.AnalyticsModel("from-tab-switcher", "from-tap"));
                ((MyNewsTabFragment) getParentFragment()).setSelectedItem(0);
            }));

            ((StandardTabsLayout) convertView).addTab(new StandardTabsLayout.TabModel(byTime, true, null));

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // The fixed rows get ids 0 to 3, stories get their content id's hashCode, and a
            // position beyond the list gets -1.
            if (position < mItems.size()) {
                Holder h = mItems.get(position);
                if (h instanceof TabHolder) {
                    return 0;
                } else if (h instanceof LoadingHolder) {
                    return 1;
                } else if (h instanceof ItemHolder) {
                    ItemHolder ih = (ItemHolder) h;
                    return ih.content.getId().hashCode();
                } else if (h instanceof CopyrightFooterHolder) {
                    return 2;
                } else if (h instanceof EmptyHolder) {
                    return 3;
                }
            }

            return -1;
        }

        /**
         * Linear search in list order. A missing id returns 0, the tab row's position, so a miss
         * cannot be told apart from a match at 0.
         */
        public int findFirstItemPositionForId(long anchorId) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemId(i) == anchorId)
                    return i;
            }

            return 0;
        }

        @Override
        public void onViewAttachedToWindow(MynByTimeViewHolder holder) {
            super.onViewAttachedToWindow(holder);

            // Each attach of the loading row submits a new background read of up to 25 stories.
            // The offset passed is the current holder count, which includes the fixed rows; a
            // non-empty result is appended, while an empty, null or failed result ends paging.
            if (holder.viewType == VIEW_TYPE_LOADING) {
                CallbackTask.Callback<List<ItemContent>> callback = new CallbackTask.Callback<List<ItemContent>>() {
                    @Override
                    public void onSuccess(final List<ItemContent> result) {

                        if (result != null && result.size() > 0) {
                            appendItems(result);

                        } else {
                            cannotLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        cannotLoadMore();
                    }
                };
                CallbackTask<List<ItemContent>> task =
                        new CallbackTask<List<ItemContent>>(callback) {

                            @Override
                            protected List<ItemContent> work() throws DatabaseManager.DatabaseException {

                                return BBCNewsApp.get().getDatabaseManager().getMyNewsByTime(mItems.size(), 25, false);
                            }

                            @Override
                            public DownloadManager.Priority getStripe() {
                                // The task runs in the executor's database-read stripe.
                                return DownloadManager.Priority.DATABASE_READ;
                            }
                        };

                ExecutorManager.getExecutor()
                        .submit(task);
            }

            final int position = holder.getPosition();

            // Slides a row in only when animation is enabled, it lies past the last animated
            // position, it is not the final row, and the phone layout manager is in use.
            if (mAnimate && position > mAnimatedTo && position < getItemCount() - 1
                    && mRecyclerView.getLayoutManager() instanceof MyNewsByTimePhoneLayoutManager) {

                View child = holder.itemView;
                // The row starts 35 dp lower, which is 105 px at a density of 3.0, and moves back
                // to 0 over 400 ms.
                child.setTranslationY(35 * child.getContext().getResources().getDisplayMetrics().density);
                final View animatedView = child;
                // The original layer type is kept so the end and cancel handlers can restore it
                // after the hardware layer used while moving.
                final int layerType = child.getLayerType();

                child.animate().translationY(0).setDuration(400)
                        .setInterpolator(mInterpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animatedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        // Build the hardware layer only when attached
                        if (animatedView.getWindowToken() != null) {
                            animatedView.buildLayer();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatedView.setLayerType(layerType, null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animatedView.setLayerType(layerType, null);
                        // A cancelled animation also snaps the row back into place so it is not
                        // left shifted.
                        animatedView.setTranslationY(0);
                    }
                });

                mAnimatedTo = position;
            }

        }


    }

    /**
     * Serializable base for all rows so the list can be saved in the instance state bundle; each
     * subclass declares serialVersionUID 1.
     */
    private static class Holder implements Serializable {
        private static final long serialVersionUID = 1;
    }

    private static class CopyrightFooterHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class EmptyHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class TabHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class LoadingHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    /**
     * The only row that carries data: the story used for binding, view type, item id and the pager
     * window.
     */
    private static class ItemHolder extends Holder {
        private static final long serialVersionUID = 1;

        public ItemContent content;

        public ItemHolder(ItemContent content) {
            this.content = content;
        }
    }

    /**
     * viewType is fixed at creation; column is only set when a story row is bound, so other rows
     * keep 0.
     */
    public static class MynByTimeViewHolder extends RecyclerView.ViewHolder {
        public int column;
        public int viewType;

        public MynByTimeViewHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;
        }
    }

    /**
     * Draws the tablet tree: a vertical line down the middle and a horizontal connector from each
     * row to it. Nothing is drawn when the adapter holds only the empty row.
     */
    private class CentralTreeDecoration extends RecyclerView.ItemDecoration {

        Paint paint = new Paint();
        int lineWidth;

        public CentralTreeDecoration() {
            paint.setColor(getResources().getColor(R.color.mynews_divider));
            lineWidth = getResources().getDimensionPixelSize(R.dimen.divider_height);
            paint.setStrokeWidth(lineWidth);
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent) {

            if (mAdapter.isEmpty()) {
                return;
            }

            // The central line spans the whole height by default; a visible tab row moves its top
            // to the tab's bottom, and a visible loading row moves its end to the loading row's
            // top.
            int lineTop = 0;
            int lineBottom = parent.getMeasuredHeight();
            final int center = parent.getMeasuredWidth() / 2;

            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);

                MynByTimeViewHolder vh = (MynByTimeViewHolder) child.getTag(R.id.tag_view_holder);
                if (vh.viewType == MynByTimeAdapter.VIEW_TYPE_TABS) {
                    lineTop = child.getBottom();
                } else if (vh.viewType == MynByTimeAdapter.VIEW_TYPE_LOADING) {
                    lineBottom = child.getTop();
                } else {
                    // Left-column connectors run from the row's right edge to the centre;
                    // right-column ones are shifted down by mChildOffset and run from the centre
                    // to the row's left edge. A row from 100 to 300 with an offset of 24 gets its
                    // right-column connector at 224.
                    int childCenter = child.getTop() + (child.getBottom() - child.getTop()) / 2;

                    if (vh.column == 0) {
                        canvas.drawLine(child.getRight(), childCenter, center, childCenter, paint);
                    } else {
                        childCenter += mChildOffset;
                        canvas.drawLine(center, childCenter, child.getLeft(), childCenter, paint);
                    }

                }

            }

            // The central line
            canvas.drawLine(center, lineTop, center, lineBottom, paint);
        }
    }
}
