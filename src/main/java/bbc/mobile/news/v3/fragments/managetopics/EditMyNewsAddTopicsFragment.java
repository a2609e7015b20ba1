/*
 * Shows the topics a user does not yet follow, a local news section ahead of rows from the three
 * injected group sources, and lets a tap follow one. Changes to the followed set or to the local
 * news state trigger reloadItems, which builds both sections off the main thread, joins them into
 * one list and hands it to displayItems. There the base class diff updates the adapter. A tap
 * follows the model if the follow limit allows, then removes that row, along with its header when
 * it was the only row in its section. Subscriptions are held in one CompositeDisposable that is
 * cleared in onDestroy.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.fetchers.Empty;
import bbc.mobile.news.v3.common.fetchers.Fetcher;
import bbc.mobile.news.v3.common.local.LocalNewsState;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.FragmentStatsDelegate;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.LocalNewsManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.AddTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.sources.FollowGroupModelSource;
import bbc.mobile.news.v3.fragments.managetopics.sources.FollowGroupsTopicsItems;
import bbc.mobile.news.v3.fragments.managetopics.sources.LocalManageTopicsItems;
import bbc.mobile.news.v3.fragments.managetopics.sources.UnfollowedItemCreator;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;
import bbc.mobile.news.v3.util.DeviceUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class EditMyNewsAddTopicsFragment extends BaseTopicsFragment {
    private static final String logTag = EditMyNewsAddTopicsFragment.class.getSimpleName();
    private final List<FollowGroupModel> followGroupModels = new ArrayList<>();

    /**
     * Holds each subscription started here, including every reload; cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    @Named("cached-local-news-state-fetcher")
    Fetcher<Empty, LocalNewsState> localNewsStateFetcher;

    @Inject
    @Named("trevor")
    FollowGroupModelSource trevorSource;
    @Inject
    @Named("trending")
    FollowGroupModelSource trendingSource;
    @Inject
    @Named("suggested")
    FollowGroupModelSource suggestedSource;

    @Inject
    FollowManager followManager;

    /**
     * Forwards page-view reports to the parent fragment's delegate when the parent provides one.
     */
    private final FragmentStatsDelegate statsDelegate = new DelegateToParentFragmentStatsDelegate(this);

    public static EditMyNewsAddTopicsFragment newInstance() {
        return new EditMyNewsAddTopicsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before onCreate
        // subscribes to them.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each emission from followManager.listen rebuilds the list from the new followed set.
        disposables.add(followManager.listen().subscribeOn(AndroidSchedulers.mainThread()).subscribe(followed -> reloadItems(followed)));

        // distinctUntilChanged ignores repeated equal local news states. switchMap drops a pending
        // followed lookup when a newer state arrives, so only the latest state leads to a reload.
        disposables.add(localNewsStateFetcher.listen()
                .distinctUntilChanged()
                .switchMap(state -> followedOnStateChange(state))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(followState -> reloadItems(followState)));
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the EventBus subscribe in onViewCreated, so the registration lasts only as long
        // as the view.
        EventBus.get().unsubscribe(this);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_follow);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reloads only for the location permission request when the first result is PERMISSION_GRANTED.
        if (requestCode == LocalNewsManageTopicsAdapterDelegate.LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reads the followed set again and reloads, so the local section is rebuilt now that
            // location is granted.
            observeFollowed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        statsDelegate.onPotentiallyReportPageView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.get().subscribe(this);

        setEmptyLayoutId(R.layout.emptyview_add_topics);
        // A fresh adapter is made for each view and stored in the base field that displayItems and
        // the click handler both read.
        adapter = new AddTopicsAdapter(this, followManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setPadding(0, 0, 0, (int) mRecyclerView.getResources().getDimension(R.dimen.standard_vertical_margin));
        Utils.setBackground(mRecyclerView, null);
        // Starts the first load; the loading state stays until displayItems shows either content
        // or the empty view.
        observeFollowed();
        showLoading();
        statsDelegate.onPotentiallyReportPageView();
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    private static class AddTopicsAdapter extends TopicsAdapter {
        /**
         * Extends the base adapter with a delegate for the local news header view type, built with
         * this fragment.
         */
        AddTopicsAdapter(final Fragment fragment, final FollowManager followManager) {
            super(fragment.getActivity(), followManager);

            delegatesManager.addDelegate(
                    R.id.view_type_manage_topics_local_news_header,
                    new LocalNewsManageTopicsAdapterDelegate(fragment));
        }
    }

    /**
     * Given to each UnfollowedItemCreator, so every unfollowed row reports taps here. Each tap
     * reads the followed set once before deciding what to do.
     */
    RemoveClickListener clickListener = new RemoveClickListener() {
        @Override
        public void handleClick(View v, FollowModel model) {
            followManager.getFollowed()
                    .subscribe(followed -> followIfAllowed(model, v, followed), throwable -> logFollowError(throwable));
        }

        private void followIfAllowed(FollowModel model, View v, FollowManager.Followed followed) throws Exception {
            // The snackbar shows a refusal when no more topics can be followed, otherwise a
            // confirmation naming the model. The row is removed only in the second case.
            boolean canFollowMore = followed.canFollowMore();

            final String string;
            if (!canFollowMore) {
                string = getString(R.string.too_many_followed);
            } else {
                followManager.follow(model);
                string = getString(R.string.follow_start, model.getName());
            }
            BBCSnackbar.make(v, string, 0).show();

            if (canFollowMore) {
                insertFollowedItem(v, model);
            }
        }

        private void insertFollowedItem(View v, FollowModel model) {
            // Searches from the end for the row whose model is this same instance, compared with
            // == rather than equals. i ends at -1 when no row matches, and then nothing is
            // removed.
            v.setTag(R.id.tag_follow_model, model);
            int index = adapter.getItems().size() - 1;
            int i;
            while (true) {
                final boolean b = index >= 0;
                i = index;
                if (!b) {
                    break;
                }

                if (adapter.getItems().get(index) instanceof AddTopicManageTopicsItem) {
                    final AddTopicManageTopicsItem manageTopicsItem = (AddTopicManageTopicsItem) adapter.getItems().get(index);
                    if (manageTopicsItem.model == model) {
                        break;
                    }
                }

                --index;
            }

            if (i < 0) {
                return;
            }

            // Records that rows changed directly, outside the diff in updateAdapterItems.
            itemsChanged = true;
            int numItemsRemoved = 1;
            boolean needsRefresh = false;

            // a lone item also takes its section header with it
            if (isStandalone(i)) {
                // Example: rows [Header, Item] with the tapped item at 1. The header at 0 is
                // removed first, index becomes 0 where the item now sits, and one removal of 2
                // rows from 0 is announced. A standalone item at position 0 has no header slot, so
                // a full refresh is used instead.
                int potentialHeaderIndex = i - 1;
                if (potentialHeaderIndex >= 0 && i < adapter.getItems().size()) {
                    if (adapter.getItems().get(potentialHeaderIndex) instanceof HeaderManageTopicsItem) {
                        adapter.getItems().remove(potentialHeaderIndex);
                        ++numItemsRemoved;
                        index = potentialHeaderIndex;
                    }

                } else {
                    needsRefresh = true;
                }
            }

            // Removes the tapped item; after a header removal this is its shifted position.
            adapter.getItems().remove(index);

            if (needsRefresh) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeRemoved(index, numItemsRemoved);
            }
        }

        // True when neither neighbour is an AddTopicManageTopicsItem, and a missing neighbour at
        // either end counts as standalone. Example: [Header, A, Header, B] at index 1 gives true;
        // [Header, A, B] at index 1 gives false.
        private boolean isStandalone(final int index) {
            boolean leftStandalone = true;
            boolean rightStandalone = true;

            int previous = index - 1;
            if (previous >= 0) {
                if (adapter.getItems().get(previous) instanceof AddTopicManageTopicsItem) {
                    leftStandalone = false;
                }
            }
            int next = index + 1;
            if (next < adapter.getItems().size()) {
                if (adapter.getItems().get(next) instanceof AddTopicManageTopicsItem) {
                    rightStandalone = false;
                }
            }
            if (leftStandalone && rightStandalone) {
                return true;
            } else {
                return false;
            }
        }

        private void logFollowError(Throwable throwable) throws Exception {
            BBCLog.d(logTag, throwable.getMessage());
        }
    };

    /**
     * Returns the current followed set whichever state arrived; the state change serves only as
     * the trigger.
     */
    private ObservableSource<FollowManager.Followed> followedOnStateChange(LocalNewsState state) throws Exception {
        return followManager.getFollowed();
    }

    private void reloadItems(FollowManager.Followed followed) {
        Observable<List<ManageTopicsItem>> localSource = fetchLocalItems(followed);
        // On Kindle Fire devices the local section is replaced with an empty source, so only the
        // group rows appear.
        if (DeviceUtils.isKindleFire(Build.MANUFACTURER, Build.MODEL)) {
            localSource = Observable.empty();
        }
        final Observable<List<ManageTopicsItem>> suggestedSource = fetchSuggestedGroups(followed);

        // concat subscribes to the group source only after the local source completes, so local
        // items come first. toList emits the joined list once both have completed. The work runs
        // on the io scheduler and results arrive on the main thread.
        disposables.add(Observable.concat(localSource, suggestedSource)
                .flatMapIterable(list -> flattenList(list))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> displayItems(list), throwable -> logError(throwable)));
    }

    /**
     * Runs on the main thread with the joined list. The diff is applied first, then the code
     * chooses between the recycler view and the empty view.
     */
    private void displayItems(List list) throws Exception {

        updateAdapterItems(adapter, list);

        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
            showContent(R.id.recyclerview);
        }

        // The empty view is shown only when the adapter has no rows.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else {
            showContent(R.id.recyclerview);
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        BBCLog.d(logTag, throwable.getMessage());
    }

    /**
     * Returns the list itself as an Iterable, so flatMapIterable emits its items one by one for
     * toList to gather.
     */
    private static Iterable<ManageTopicsItem> flattenList(List<ManageTopicsItem> list) throws Exception {
        return list;
    }

    /**
     * Calls getContext, so it must run while the fragment is attached. Empty local lists are
     * filtered out so they add nothing to the joined list.
     */
    private Observable<List<ManageTopicsItem>> fetchLocalItems(FollowManager.Followed followState) {
        Observable<List<ManageTopicsItem>> source;
        source = new LocalManageTopicsItems(getContext().getString(R.string.my_news_local_news), localNewsStateFetcher)
                .fetch(new UnfollowedItemCreator(followState, clickListener));
        return source.filter(list -> isNotEmpty(list));
    }

    /**
     * Combines the suggested, trending and trevor sources into group rows, each built by an
     * UnfollowedItemCreator wired to clickListener.
     */
    private Observable<List<ManageTopicsItem>> fetchSuggestedGroups(FollowManager.Followed followState) {
        return new FollowGroupsTopicsItems(suggestedSource, trendingSource, trevorSource)
                .fetch(new UnfollowedItemCreator(followState, clickListener));
    }

    private static boolean isNotEmpty(List list) throws Exception {
        return !list.isEmpty();
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility change also forwards a potential page view to the parent's delegate.
        statsDelegate.onPotentiallyReportPageView();
    }

    /**
     * Reads the followed set once and reloads with it. The subscription goes into disposables so
     * onDestroy ends it.
     */
    private void observeFollowed() {
        disposables.add(followManager.getFollowed().subscribe(followed -> reloadItems(followed)));
    }
}
