package bbc.mobile.news.v3.fragments.mynews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import bbc.mobile.news.v3.ads.common.ads.FragmentAdvertHelper;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ads.FragmentAdvertHelperInterface;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityResultTask;
import bbc.mobile.news.v3.common.layout.AdCallback;
import bbc.mobile.news.v3.common.layout.layoutables.Layoutable;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.util.AdsUtil;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.util.MyNewsByTimePhoneLayoutManager;
import bbc.mobile.news.v3.util.MyNewsByTimeTabletLayoutManager;
import bbc.mobile.news.v3.util.MyNewsItemAnimator;
import bbc.mobile.news.v3.view.ItemLayout;
import bbc.mobile.news.v3.widget.StandardTabsLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the follow listener, so it can switch between the call-to-action and the list, and as
 * the advert callback, so rows are rebound once an advert loads.
 */
public class MyNewsByTimeFragment extends RecyclerViewFragment implements FollowersChangedListener, AdCallback {
    private static final String TAG = MyNewsByTimeFragment.class.getSimpleName();
    /**
     * The tab row comes before the content; this is also the index where the empty row goes when
     * there are no stories.
     */
    private static final int PRE_CONTENT_ITEMS = 1;
    /**
     * The loading row and the footer come after the content, so mItems.size() - 2 is where new
     * rows are inserted.
     */
    private static final int POST_CONTENT_ITEMS = 2;
    /**
     * Sentinel for the advert positions. appendItems only compares it with non-negative insertion
     * indexes, so it never matches and no advert rows are added.
     */
    private static final int NO_ADS = -666;

    private MynByTimeAdapter mAdapter;
    private ActionCollection mActions;
    /**
     * Extra vertical shift, in pixels, for the branch lines that CentralTreeDecoration draws to
     * right-column rows.
     */
    private int mChildOffset;
    /**
     * Set in onViewCreated from the device's capability, and checked before any slide-in animation
     * starts.
     */
    private boolean mAnimate;
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private ItemContent mItemContent;
    /**
     * Stored as the configured position + 1 so it counts the tab row. The same holds for the MPU
     * position.
     */
    private int mBannerPosition = NO_ADS;
    private int mMpuPosition = NO_ADS;
    private final int mBannerLayoutId = AdsUtil.getBannerContainerLayoutIdForFullScreenWidth();
    private final FragmentAdvertHelperInterface mFragmentAdvertHelper = new FragmentAdvertHelper();

    /**
     * PathInterpolator only exists from API 21 on, so older devices keep the accelerate-decelerate
     * curve set on the field.
     */
    public MyNewsByTimeFragment() {
        super();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mInterpolator = new PathInterpolator(0.4f, 0, 1, 1);
        }
    }

    public static MyNewsByTimeFragment newInstance() {
        return new MyNewsByTimeFragment();
    }

    /**
     * Creates the adapter before anything can bind rows. A saved bundle replaces the adapter's
     * default [tab, loading, footer] list with the saved rows under the key "items".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        BBCLog.d(TAG, "OnCreate");
        super.onCreate(savedInstanceState);
        mActions = ActionCollection.Builder.create()
                .add(new ItemActions(getActivity()))
                .build();
        mAdapter = new MynByTimeAdapter();
        mChildOffset = getResources().getDimensionPixelSize(R.dimen.myn_offset);
        if (savedInstanceState != null) {
            // The unchecked cast relies on onSaveInstanceState having stored a List of Holder
            // under this key.
            mAdapter.setHolders((List<Holder>) savedInstanceState.getSerializable("items"));
        }
        mItemContent = new MyNewsItemCollection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Runs setAdPositions before any page is appended, so the first appendItems call already
        // sees the advert indexes.
        initialiseAdverts(inflater);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's live row list, including advert and loading rows, for onCreate to
        // restore.
        outState.putSerializable("items", (Serializable) mAdapter.getItems());
    }

    /**
     * Wires the RecyclerView and picks a layout for the device, registers every listener that
     * onDestroyView later removes, and then shows either the call-to-action or the list.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAnimate = DeviceUtils.canAnimateIndexes();
        mRecyclerView.setPadding(0, 0, 0, 0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new MyNewsItemAnimator());
        mRecyclerView.setHasFixedSize(false);
        if (DeviceUtils.isTablet()) {
            // Only the tablet layout manager is given the adapter. Only tablets get the tree
            // decoration.
            mRecyclerView.setLayoutManager(new MyNewsByTimeTabletLayoutManager(getActivity(), mAdapter));
            mRecyclerView.addItemDecoration(new CentralTreeDecoration(getActivity()));
        } else {
            mRecyclerView.setLayoutManager(new MyNewsByTimePhoneLayoutManager(getActivity()));
        }
        mRecyclerView.setOnScrollListener(mRecyclerPicassoListener);
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // Both story view types share one pool with a limit of 10 views each.
        recycledViewPool.setMaxRecycledViews(MynByTimeAdapter.VIEW_TYPE_ITEM, 10);
        recycledViewPool.setMaxRecycledViews(MynByTimeAdapter.VIEW_TYPE_ITEM_MEDIA, 10);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        EventBus.get().subscribe(this);
        CommonManager.get().getFollowManager().registerListener(this);
        // Observers are registered here and unregistered in onDestroyView, so there is one set per
        // created view.
        registerObservers();
        // With zero followed topics the call-to-action replaces the list, and no rows are shown.
        if (CommonManager.get().getFollowManager().getFollowed().size() == 0) {
            MyNewsByTimeFragment.showCta(this);
        } else {
            showContent(R.id.recyclerview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page-view keys are also passed from setUserVisibleHint, so both resuming and
        // becoming visible go through this call.
        potentiallyReportPageView("news.mynews.time.page", "my-news");
    }

    @Override
    public void setUserVisibleHint(final boolean visible) {
        super.setUserVisibleHint(visible);
        potentiallyReportPageView("news.mynews.time.page", "my-news");
        // On hiding, transient notifications are cleared, such as the tap-to-refresh prompt raised
        // by DataChangeObserver.
        if (getNotificationManager() != null && !visible) {
            getNotificationManager().clearAnyTransientNotifications();
        }
        mFragmentAdvertHelper.onSetUserVisibleHint(visible);
    }

    /**
     * Static, so any BaseFragment can show it. It does nothing without a fragment view, and it
     * inflates only when no cta_container exists yet, so repeated calls do not stack copies.
     */
    public static void showCta(final BaseFragment frag) {
        if (frag != null && frag.getView() != null) {
            View v = frag.getView().findViewById(R.id.cta_container);
            if (v == null) {
                LayoutInflater inflater = LayoutInflater.from(frag.getThemedContext());
                v = inflater.inflate(R.layout.fragment_my_news_cta, (ViewGroup) frag.getView(), false);
                SpannableStringBuilder chars = new SpannableStringBuilder(Html.fromHtml(frag.getResources().getString(R.string.my_news_cta_title)));
                ((TextView) v.findViewById(R.id.title)).setText(chars);
                // The accessibility description joins the button label and the generic button word
                // with a space.
                v.findViewById(R.id.button).setContentDescription(frag.getString(R.string.my_news_cta_button) + " " + frag.getString(R.string.button));
                // The icon and the button share one listener, and both open the follow screen.
                View.OnClickListener cl = clickedView -> clickedView.getContext().startActivity(Navigation.createLaunchFollowScreenIntent());

                v.findViewById(R.id.icon).setOnClickListener(cl);
                v.findViewById(R.id.button).setOnClickListener(cl);
                frag.showCustomView(v);
            }
        }
    }

    /**
     * If the follow set is now empty, the call-to-action is shown. Otherwise, once the view
     * exists, the list is reset and the observers are rebuilt to match the new set of followed
     * ids.
     */
    @Override
    public void onFollowersChanged() {
        if (CommonManager.get().getFollowManager().getFollowed().size() == 0) {
            MyNewsByTimeFragment.showCta(this);
        } else if (mRecyclerView != null) {
            mAdapter.reset();
            // Unregistering first empties mObserver, so ids that are no longer followed do not
            // keep their observers.
            unregisterObservers();
            registerObservers();
            showContent(R.id.recyclerview);
        }
    }

    /**
     * Advert positions are recomputed and the list is reset. The refresh indicator stops at once,
     * because the reattached loading row does the actual reload.
     */
    @Override
    public void refresh() {
        super.refresh();
        CommonManager.get().getAnalyticsManager().sendDragAction();
        initialiseAdverts(LayoutInflater.from(getThemedContext()));
        mAdapter.reset();
        stopRefreshing();
    }

    @Override
    public void refreshFromDatabase() {
        super.refreshFromDatabase();
        // Unlike refresh, this leaves the adverts and the analytics alone and only resets the
        // rows.
        mAdapter.reset();
    }

    /**
     * Reports whether the list can scroll. With nothing followed it returns true. On tablets the
     * direction is ignored and it returns false only when row 0 is the first visible row and its
     * top is at 0, so row 0 with top -12 gives true. Phones defer to the base class.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        boolean scrollable;
        final List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();
        if (followed.size() == 0) {
            scrollable = true;
        } else if (mRecyclerView.getLayoutManager() instanceof MyNewsByTimeTabletLayoutManager) {
            final boolean isFirstItemVisible = ((MyNewsByTimeTabletLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
            scrollable = !isFirstItemVisible || mRecyclerView.getLayoutManager().getChildAt(0).getTop() != 0;
        } else {
            scrollable = super.canScrollVertically(direction);
        }
        return scrollable;
    }

    /**
     * A failed advert request leaves the rows as they are.
     */
    @Override
    public void onAdRequestFailed(final Layoutable layoutable) {
    }

    @Override
    public void onAdRequestSucceeded(final View adView, final Layoutable layoutable) {
        if (null != mAdapter) {
            // Rebinds every row so that advert rows pick up the loaded view.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initialiseAdverts(final LayoutInflater inflater) {
        setAdPositions();
        mFragmentAdvertHelper.initialiseAndHideAdverts(inflater, getUserVisibleHint(), mItemContent, this);
    }

    /**
     * Advert rows are placed only on phones with banner ads enabled. The +1 moves the configured
     * position past the tab row, so a configured banner position of 3 becomes list index 4.
     * Otherwise the fields keep their earlier values, NO_ADS unless set before.
     */
    private void setAdPositions() {
        if (CommonManager.get().getAdvertManager().getBannerAdsEnabled() && !DeviceUtils.isTablet()) {
            mBannerPosition = CommonManager.get().getAdvertManager().getAdvertConfiguration().getAdsMyNewsByTimeBannerPosition(true) + 1;
            mMpuPosition = CommonManager.get().getAdvertManager().getAdvertConfiguration().getAdsMyNewsByTimeMpuPosition(true) + 1;
        }
    }

    @EventBus.EventMethod
    public void onFlagPoleModelChanged(final EventBus.FlagPoleModelChangedEvent event) {
        // A flag pole change runs the same path as pull-to-refresh, including advert
        // re-initialisation and a list reset.
        refresh();
    }

    private synchronized void registerObservers() {
        List<FollowModel> followed = CommonManager.get().getFollowManager().getFollowed();
        for (FollowModel model : followed) {
            DataChangeObserver observer = new DataChangeObserver(getHandler());
            mObserver.add(observer);
            BBCNewsApp.get().getContentResolver().registerContentObserver(Uri.parse(
                    "bbcnews://" + model.getId()), false, observer);
        }
    }

    /**
     * Unregisters each observer and removes it through the iterator, leaving mObserver empty and
     * ready for the next registerObservers call.
     */
    private synchronized void unregisterObservers() {
        final Iterator<DataChangeObserver> it = mObserver.iterator();
        while (it.hasNext()) {
            final DataChangeObserver observer = it.next();
            BBCNewsApp.get().getContentResolver().unregisterContentObserver(observer);
            it.remove();
        }
    }

    @Override
    public void scrollToTop() {
        // Guarded because this can be called when no view or adapter exists.
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Undoes the subscriptions from onViewCreated before the base class tears the view down. It
     * also removes any call-to-action view from the animator.
     */
    @Override
    public void onDestroyView() {
        EventBus.get().unsubscribe(this);
        CommonManager.get().getFollowManager().unregisterListener(this);
        unregisterObservers();
        if (getView() != null) {
            final View v = getView().findViewById(R.id.cta_container);
            if (v != null && getAnimator() != null) {
                getAnimator().removeView(v);
            }
        }
    	super.onDestroyView();
    }

    /**
     * Recomputes the advert positions and installs a new adapter that starts as [tab, loading,
     * footer], so every row is loaded again and rebound.
     */
    @EventBus.EventMethod
    public void onCompactModeChanged(final EventBus.CompactModeChangedEvent event) {
        setAdPositions();
        mAdapter = new MynByTimeAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * viewType is fixed when the holder is created. column is set only when a story row is bound,
     * and CentralTreeDecoration reads it to choose a branch side.
     */
    public static class MynByTimeViewHolder extends RecyclerView.ViewHolder {
        public final int viewType;
        public int column;

        public MynByTimeViewHolder(final View itemView, final int viewType) {
            super(itemView);
            this.viewType = viewType;
        }
    }

    /**
     * Rows carry no data apart from their class, except ItemHolder. The adapter chooses view types
     * and stable ids by instanceof, and Serializable lets the list be saved in the bundle.
     */
    private static class Holder implements Serializable {
        private static final long serialVersionUID = 1;
    }

    private static class TabHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class LoadingHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class CopyrightFooterHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class EmptyHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    /**
     * The only row that holds data: the story shown and opened by the click handler.
     */
    private static class ItemHolder extends Holder {
        private static final long serialVersionUID = 1;
        public final ItemContent content;

        public ItemHolder(ItemContent content) {
            this.content = content;
        }
    }

    private static class BannerAdHolder extends Holder {
        private static final long serialVersionUID = 1;
    }

    private static class MpuAdHolder extends Holder {
        private static final long serialVersionUID = 1;
    }


    /**
     * Its constants are the view types. VIEW_TYPE_ITEM and VIEW_TYPE_ITEM_MEDIA are public so the
     * fragment can size the recycled view pool for them.
     */
    public class MynByTimeAdapter extends RecyclerView.Adapter<MynByTimeViewHolder> {

        public static final int VIEW_TYPE_ITEM_MEDIA = 2;
        public static final int VIEW_TYPE_ITEM = 3;
        private static final int VIEW_TYPE_TABS = 0;
        private static final int VIEW_TYPE_LOADING = 1;
        private static final int VIEW_TYPE_EMPTY = 4;
        private static final int VIEW_TYPE_COPYRIGHT = 5;
        private static final int VIEW_TYPE_BANNER_AD = 6;
        private static final int VIEW_TYPE_MPU_AD = 7;

        /**
         * Kept in the order [tab, content and adverts, loading, footer] until the loading row is
         * removed when paging ends.
         */
        private List<Holder> mItems = new ArrayList<>();
        private LayoutInflater lf;
        /**
         * The highest position that has slid in. Rows at or below it are not animated again, so
         * scrolling back up does not replay the effect.
         */
        private int mAnimatedTo = 0;
        /**
         * Stops a second page load from starting while one task is still running.
         */
        private boolean mLoadingMore = false;

        /**
         * Starts with a loading row, so its first attach triggers the first page load.
         */
        public MynByTimeAdapter() {
            mItems.add(new TabHolder());
            mItems.add(new LoadingHolder());
            mItems.add(new CopyrightFooterHolder());
        }

        public boolean isEmpty() {
            // True for [tab, footer], which is what remains when the loading row is removed with no
            // content, and for [tab, empty, footer] once the empty row is shown.
            return (mItems.size() == 2 && !(mItems.get(1) instanceof ItemHolder))
                    || (mItems.size() == 3 && mItems.get(PRE_CONTENT_ITEMS) instanceof EmptyHolder);
        }

        /**
         * Old positions are reported as removed before the full change. For example, a list of 30
         * rows gives notifyItemRangeRemoved(0, 30). The fresh loading row then counts zero stories
         * and loads the first page.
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

        public void setHolders(List<Holder> items) {
            // Uses the given list as the adapter's own list.
            mItems = items;
            notifyDataSetChanged();
        }

        public List<Holder> getItems() {
            return mItems;
        }

        /**
         * Builds a view for the type. The inflater comes from the first parent's context and is
         * reused. Both story types are ItemLayouts with the shared ItemActions and differ only in
         * their layout resource.
         */
        @Override
        public MynByTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (lf == null) {
                lf = LayoutInflater.from(parent.getContext());
            }
            View v = null;
            switch (viewType) {
                case VIEW_TYPE_TABS:
                    v = getTabs(parent);
                    break;
                case VIEW_TYPE_LOADING:
                    v = lf.inflate(R.layout.module_my_news_card_loading, parent, false);
                    break;
                case VIEW_TYPE_EMPTY:
                    v = lf.inflate(R.layout.emptyview_myn, parent, false);
                    break;
                case VIEW_TYPE_COPYRIGHT:
                    v = lf.inflate(R.layout.item_copyright, parent, false);
                    break;
                case VIEW_TYPE_ITEM_MEDIA:
                    ItemLayout item = new ItemLayout(parent.getContext());
                    item.setLayoutResId(R.layout.module_my_news_stream_itemview_inverse_compact);
                    item.setActions((ItemActions) mActions.getActionForClass(ItemActions.class));
                    v = item;
                    break;
                case VIEW_TYPE_ITEM:
                    ItemLayout item2 = new ItemLayout(parent.getContext());
                    item2.setLayoutResId(R.layout.module_my_news_stream_itemview_compact);
                    item2.setActions((ItemActions) mActions.getActionForClass(ItemActions.class));
                    v = item2;
                    break;
                case VIEW_TYPE_BANNER_AD:
                    v = lf.inflate(mBannerLayoutId, parent, false);
                    break;
                case VIEW_TYPE_MPU_AD:
                    v = lf.inflate(R.layout.gnl_article_mpu_container, parent, false);
                    break;
            }
            return new MynByTimeViewHolder(v, viewType);
        }

        @Override
        public void onBindViewHolder(final MynByTimeViewHolder holder, int position) {
            // Tagging the view with its holder lets CentralTreeDecoration find the view type and
            // column from the child view alone.
            holder.itemView.setTag(R.id.tag_view_holder, holder);
            switch (holder.viewType) {
                case VIEW_TYPE_TABS: {
                    // The tab row gets fresh default layout parameters from the current layout
                    // manager, with the top, left and right margins set to zero.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mRecyclerView.getLayoutManager().generateDefaultLayoutParams();
                    lp.topMargin = 0;
                    lp.leftMargin = 0;
                    lp.rightMargin = 0;
                    holder.itemView.setLayoutParams(lp);
                }
                    break;
                case VIEW_TYPE_LOADING:
                    // At position 1 only the tab row comes before it, so the loading row fills the
                    // RecyclerView's height. Further down it is 200 dp tall, for example 400 px at
                    // a density of 2.
                    if (holder.getPosition() == 1) {
                        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                        lp.height = mRecyclerView.getHeight();
                    } else {
                        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                        lp.height = (int) (200 * holder.itemView.getResources().getDisplayMetrics().density);
                    }
                    break;
                case VIEW_TYPE_COPYRIGHT:
                    final TextView tv = (TextView) holder.itemView.findViewById(R.id.copyright_symbol);
                    tv.setText(mThemedContext.getString(R.string.copyright, Utils.getCopyrightYear()));
                    // Runs once before the next draw, then removes itself. If the footer ends
                    // above the RecyclerView's bottom, it is stretched to the bottom: a height of
                    // 1000 with the footer at top 700 and bottom 800 gives 300. Returning false
                    // skips that frame, so the layout is redone before drawing.
                    holder.itemView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {

                                @Override
                                public boolean onPreDraw() {
                                    holder.itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                                    boolean shouldDraw = true;
                                    if (holder.itemView.getBottom() < mRecyclerView.getHeight()) {
                                        lp.height = mRecyclerView.getHeight() - holder.itemView.getTop();
                                        holder.itemView.requestLayout();
                                        shouldDraw = false;
                                    }
                                    return shouldDraw;
                                }
                            });
                    break;
                case VIEW_TYPE_ITEM_MEDIA:
                case VIEW_TYPE_ITEM:
                    final ItemContent model =
                            ((ItemHolder) mItems.get(position)).content;
                    // Subtracting the tab row gives alternate columns, so position 1 is column 0,
                    // position 2 is column 1 and position 3 is column 0. Advert rows also take
                    // positions.
                    holder.column = (position - 1) % 2;
                    ItemLayout layout = ((ItemLayout) holder.itemView);
                    layout.setViewData(model);
                    // The pager receives a window of the list's stories around the tapped one: up
                    // to 20 before it and 19 after, since subList's end is exclusive. With 100
                    // stories, a tap at index 5 gives subList(0, 25), opened at index 5. A tap at
                    // index 50 gives subList(30, 70), opened at index 20.
                    layout.setOnClickListener(view -> {
                        List<ItemContent> itemContents = new ArrayList<>();
                        for (Holder h : mItems) {
                            if (h instanceof ItemHolder) {
                                itemContents.add(((ItemHolder) h).content);
                            }
                        }
                        int idx = itemContents.indexOf(model);
                        List<ItemContent> pagerContents = new ArrayList<>(itemContents.subList(Math.max(0, idx - 20), Math.min(itemContents.size(), idx + 20)));
                        ((ItemActions) mActions.getActionForClass(ItemActions.class)).actionOpenPager(pagerContents, pagerContents.indexOf(model), getString(R.string.navigation_my_news));
                    });
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Any holder not matched below is cast to ItemHolder. Its story's format then decides
            // between the media and the plain story layout.
            Holder h = mItems.get(position);
            int i;
            if (h instanceof TabHolder) {
                i = VIEW_TYPE_TABS;
            } else if (h instanceof LoadingHolder) {
                i = VIEW_TYPE_LOADING;
            } else if (h instanceof EmptyHolder) {
                i = VIEW_TYPE_EMPTY;
            } else if (h instanceof CopyrightFooterHolder) {
                i = VIEW_TYPE_COPYRIGHT;
            } else if (h instanceof BannerAdHolder) {
                i = VIEW_TYPE_BANNER_AD;
            } else if (h instanceof MpuAdHolder) {
                i = VIEW_TYPE_MPU_AD;
            } else {
                final ItemContent content = ((ItemHolder) mItems.get(position)).content;
                i = InternalTypes.isMediaFormat(content.getFormat()) ? VIEW_TYPE_ITEM_MEDIA : VIEW_TYPE_ITEM;
            }
            return i;
        }

        @Override
        public int getItemCount() {
            return mItems.size() ;
        }

        /**
         * Inserts each story at size - 2, before the loading row and the footer. Before each story
         * it checks whether that index equals an advert position plus the adverts already added in
         * this call, and then inserts that advert first. With banner 4, the list [tab, loading,
         * footer] takes stories at 1, 2 and 3, the banner at 4, then the next story at 5. Because
         * the loading row stays last, scrolling it back into view asks for the next page.
         */
        public void appendItems(List<ItemContent> content) {
            int size = mItems.size() - POST_CONTENT_ITEMS;
            int positionModifier = 0;
            for (ItemContent c : content) {
                if (mItems.size() - POST_CONTENT_ITEMS == mBannerPosition + positionModifier) {
                    mItems.add(mItems.size() - POST_CONTENT_ITEMS, new BannerAdHolder());
                    positionModifier++;
                } else if (mItems.size() - POST_CONTENT_ITEMS == mMpuPosition + positionModifier) {
                    mItems.add(mItems.size() - POST_CONTENT_ITEMS, new MpuAdHolder());
                    positionModifier++;
                }
                mItems.add(mItems.size() -POST_CONTENT_ITEMS, new ItemHolder(c));
            }
            // The range starts at the first insertion index. For example, 25 stories plus one
            // banner gives 26 rows from index 1.
            notifyItemRangeInserted(size, content.size() + positionModifier);
        }

        /**
         * Called when a page comes back empty or fails. It removes the loading row, which sits
         * just before the footer, so no further pages are requested. If only [tab, footer] is
         * left, an empty row is inserted, giving [tab, empty, footer].
         */
        public void cannotLoadMore() {
            int penultimateItemNo = mItems.size() - POST_CONTENT_ITEMS;
            Holder h = mItems.get(penultimateItemNo);
            if (h instanceof LoadingHolder) {
                // Find the index of the holder, and remove it
                int idx = mItems.indexOf(h);
                mItems.remove(idx);
                // When the list is down to two rows, no single removal is reported, because the
                // full change posted below covers it.
                if (mItems.size() != 2) {
                    notifyItemRemoved(idx);
                }
            }
            if (mItems.size() == 2) {
                mItems.add(PRE_CONTENT_ITEMS, new EmptyHolder());
                // The change is posted to the UI thread through the activity.
                MyNewsByTimeFragment.this.getActivity().runOnUiThread(() -> notifyDataSetChanged());
            }
        }

        /**
         * Builds two tabs. The category tab sends analytics and asks the parent fragment, cast to
         * MyNewsTabFragment, to select index 0. The time tab is shown as selected and has no
         * listener.
         */
        private View getTabs(ViewGroup parent) {
            String byCategory = parent.getContext().getString(R.string.by_category);
            String byTime = parent.getContext().getString(R.string.by_time);
            View convertView = new StandardTabsLayout(parent.getContext());
            ((StandardTabsLayout) convertView).addTab(new StandardTabsLayout.TabModel(byCategory, false, (v) -> {
                CommonManager.get().getAnalyticsManager().sendClickAction("tab-switcher", Echo.AnalyticsEventsHelper.emptyLabelMap());
                CommonManager.get().getAnalyticsManager().setReferringAction("from-tab-switcher");
                ((MyNewsTabFragment) getParentFragment()).setSelectedItem(0);
            }));
            ((StandardTabsLayout)convertView).addTab(new StandardTabsLayout.TabModel(byTime, true, null));
            return convertView;
        }

        /**
         * Single rows get fixed ids 0 to 5, and story rows get the hash of their content id.
         * Positions past the end give NO_ID.
         */
        @Override
        public long getItemId(int position) {
            if (position < mItems.size()) {
                final Holder h = mItems.get(position);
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
                } else if (h instanceof BannerAdHolder) {
                    return 4;
                } else if (h instanceof MpuAdHolder) {
                    return 5;
                }
            }
            return RecyclerView.NO_ID;
        }

        /**
         * A linear scan over the positions. If no row has the id, it returns 0, the tab row.
         */
        public int findFirstItemPositionForId(final long anchorId) {
            int i = 0;
            for (i = 0; i < getItemCount(); i++) {
                if (getItemId(i) == anchorId) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public void onViewAttachedToWindow(final MynByTimeViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.viewType == VIEW_TYPE_LOADING) {
                // If we have reached the "loading" bit, we should trigger a load now
                if (!mLoadingMore) {
                    mLoadingMore = true;
                    new PriorityResultTask<List<ItemContent>>() {
                        @Override
                        protected List<ItemContent> work()
                                throws DatabaseManager.DatabaseException {
                            // The offset is the number of content item rows loaded so far, with
                            // advert rows not counted. For example, [tab, 25 rows, loading,
                            // footer] gives offset 25 and a next page of up to 25.
                            int offset = 0;
                            for (Holder h : mItems) {
                                if (h instanceof ItemHolder) {
                                    offset++;
                                }
                            }
                            // The offset skips stories already in the list, so the next page
                            // follows the last loaded story.
                            return DatabaseManager.get().getMyNewsByTime(offset, 25, false);
                        }

                        @Override
                        public Priority getPriority() {
                            return Priority.DATABASE_READ;
                        }

                        @Override
                        public void onSuccess(final List<ItemContent> result) {
                            // The flag is cleared before the result is applied, so the next time
                            // the loading row is attached it can fetch again.
                            mLoadingMore = false;
                            if (result == null || result.size() <= 0) {
                                cannotLoadMore();
                            } else {
                                appendItems(result);
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            mLoadingMore = false;
                            // A failure is handled like an empty page, which ends paging for this
                            // list.
                            cannotLoadMore();
                        }
                    }.submitSelf();
                }
            } else if (holder.viewType == VIEW_TYPE_BANNER_AD) {
                mFragmentAdvertHelper.addBannerAdToViewGroup((ViewGroup) holder.itemView);
            } else if (holder.viewType == VIEW_TYPE_MPU_AD) {
                mFragmentAdvertHelper.addMpuAdToViewGroup((ViewGroup) holder.itemView);
            }

            int position = holder.getPosition();
            // Animation only runs on phones with animation enabled, for rows past the last
            // animated position and never for the last row. For example, with mAnimatedTo at 5,
            // position 6 of 30 animates, while 4, reached by scrolling back, does not.
            if (!mAnimate || position <= mAnimatedTo || position >= getItemCount() - 1 || !(mRecyclerView.getLayoutManager() instanceof MyNewsByTimePhoneLayoutManager)) {
                return;
            }
            View child = holder.itemView;
            // The row starts 35 dp low, 105 px at a density of 3, and moves up to 0 over 400 ms.
            child.setTranslationY(35 * (child.getContext().getResources().getDisplayMetrics().density));
            final View animatedView = child;
            // The original layer type is kept so the temporary hardware layer can be undone when
            // the animation ends or is cancelled.
            final int layerType = child.getLayerType();
            child.animate()
                    .translationY(0)
                    .setDuration(400)
                    .setInterpolator(mInterpolator)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animatedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            // buildLayer needs an attached window, so it is skipped when the view
                            // has no window token.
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
                            // Cancelling also clears the offset, so the row does not stay lowered.
                            animatedView.setTranslationY(0);
                        }
                    });
            mAnimatedTo = position;
        }
    }
    /**
     * Used only on tablets. It draws a vertical spine down the centre and a horizontal branch from
     * it to each row.
     */
    private class CentralTreeDecoration extends RecyclerView.ItemDecoration {

        final Paint paint = new Paint();
        final int lineWidth;

        public CentralTreeDecoration(final Context context) {
            paint.setColor(ContextCompat.getColor(context, R.color.mynews_divider));
            // The divider dimension is used as the stroke width for the spine and for every
            // branch.
            lineWidth = getResources().getDimensionPixelSize(R.dimen.divider_height);
            paint.setStrokeWidth(lineWidth);
        }

        @Override
        public void onDraw(final Canvas c, final RecyclerView parent) {
            // Nothing is drawn while the empty state is shown. Otherwise the spine runs from the
            // bottom of the tab row, or 0 when it is off screen, to the top of the loading row, or
            // the full height when it is not visible.
            if (!mAdapter.isEmpty()) {
                int lineTop = 0;
                int lineBottom = parent.getMeasuredHeight();
                int center = parent.getMeasuredWidth() / 2;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Relies on the tag set in onBindViewHolder, so a child view must have been
                    // bound before it is drawn.
                    MynByTimeViewHolder vh = (MynByTimeViewHolder) child.getTag(R.id.tag_view_holder);
                    if (vh.viewType == MynByTimeAdapter.VIEW_TYPE_TABS) {
                        lineTop = child.getBottom();
                    } else if (vh.viewType == MynByTimeAdapter.VIEW_TYPE_LOADING) {
                        lineBottom = child.getTop();
                    } else {
                        // Vertical middle of the child, for example 200 for a top of 100 and a
                        // bottom of 300.
                        int childCenter = child.getTop() + ((child.getBottom() - child.getTop()) / 2);
                        if (vh.column == 0) {
                            c.drawLine(child.getRight(), childCenter, center, childCenter, paint);
                        } else {
                            // Right-column branches are moved down by mChildOffset and run from
                            // the centre to the child's left edge. Left-column branches run from
                            // the child's right edge to the centre.
                            childCenter += mChildOffset;
                            c.drawLine(center, childCenter, child.getLeft(), childCenter, paint);
                        }
                    }
                }
                c.drawLine(center, lineTop, center, lineBottom, paint);
            }
        }
    }
    /**
     * Passes each scroll-state change to a Picasso-backed listener. Any vertical movement queues
     * the scrolled-since-visited mark, and horizontal-only scrolling is ignored.
     */
    private final RecyclerView.OnScrollListener mRecyclerPicassoListener = new RecyclerView.OnScrollListener() {
        private final PicassoScrollListener listener = new PicassoScrollListener(ImageManager.getPicasso());

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            listener.onScrollStateChanged(newState);
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            if (dy != 0) {
                queueSetScrolledSinceVisited();
            }
        }
    };

    /**
     * Created with the fragment's handler. ContentObserver runs onChange through that handler.
     */
    private class DataChangeObserver extends ContentObserver {

        public DataChangeObserver(final Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(final boolean selfChange) {
            super.onChange(selfChange);
            // When the list is visible and the user has interacted with it, a tap-to-refresh
            // prompt is shown instead of reloading under them. Otherwise the rows are reset from
            // the database at once.
            if (getUserVisibleHint() && hasUserInteractedWithList()) {
                if (getNotificationManager() != null) {
                    getNotificationManager().showTapToRefresh(MyNewsByTimeFragment.this);
                }
            } else {
                refreshFromDatabase();
            }
        }
    }

    /**
     * Every registered content observer. registerObservers fills it and unregisterObservers
     * empties it, both synchronized on the fragment.
     */
    private final List<DataChangeObserver> mObserver = new ArrayList<>();
}
