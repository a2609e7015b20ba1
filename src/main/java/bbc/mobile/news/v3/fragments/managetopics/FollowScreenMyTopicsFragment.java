/*
 * Shows the user's followed topics as a drag-reorderable list, with a header row at adapter index
 * 0 and an optional group of suggested remote topics after them. Tapping a topic row marks it for
 * deletion and opens a short undo window; the shared DeletingRunnable then removes the row and
 * unfollows the topic. Dropping a row moves it in the adapter and then posts a reorder to the
 * follow manager with the header offset removed. Follow-manager callbacks rebuild the list between
 * onStart and onStop. Pending-deletion state and list edits are guarded by mLock and driven
 * through the fragment's handler.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.content.model.app.FollowGroupModel;
import bbc.mobile.news.v3.fragments.managetopics.adapters.TopicsAdapter;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.RemoveTopicManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.HeaderManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.items.RemoveTopicManageTopicsItem;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.VerticalOnlyListViewReorderable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowScreenMyTopicsFragment extends BaseTopicsFragment
                                                            implements VerticalOnlyListViewReorderable.DropListener {

    /**
     * Adds a delegate for removable topic rows whose click handler routes each tap through
     * mDeletingRunnable, so tapping a row marks it and tapping it again undoes the mark.
     */
    class MyTopicsAdapter extends TopicsAdapter {
        
        /**
         * Milliseconds during which further taps are ignored after one is accepted.
         */
        private static final int DELETE_PERIOD = 200;
        private boolean mBlockUi = false;
        
        /**
         * Posted DELETE_PERIOD after an accepted tap to accept taps again.
         */
        private final Runnable mUnblockUiRunnable = () -> mBlockUi = false;
        
        public MyTopicsAdapter(Activity baseActivity) {
            super(baseActivity);
            delegatesManager.addDelegate(new RemoveTopicManageTopicsAdapterDelegate(baseActivity, getThemedContext(), mDeletingRunnable, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    
                    // A second tap within 200 ms is dropped, so a quick double tap marks the row
                    // once instead of marking and then undoing it.
                    if (!mBlockUi) {
                    	mBlockUi = true;
                        // The row view's tag is the RemoveTopicManageTopicsItem it displays, which
                        // markForDeletion uses as its key.
                        mDeletingRunnable.markForDeletion((RemoveTopicManageTopicsItem) v.getTag());
                        getHandler().postDelayed(mUnblockUiRunnable, DELETE_PERIOD);
                    }
                    
                }
            }));    
        }
        
    }


    /**
     * A single instance is posted to the handler as the undo timer, so removeCallbacks(this) in
     * its methods cancels exactly that timer.
     */
    private final DeletingRunnable mDeletingRunnable = new DeletingRunnable();
    /**
     * Deletion has two stages: a pending item is highlighted and can still be undone, while a
     * committed item has been removed from the adapter and unfollowed.
     */
    public class DeletingRunnable implements Runnable {
        
        private RemoveTopicManageTopicsItem mPendingModelToUnfollow;
        private RemoveTopicManageTopicsItem mCommittedModelToUnfollow;

        /**
         * Length of the undo window before run() commits the pending item.
         */
        private static final int UNDO_PERIOD_MILLIS = 2000;
        
        /**
         * Items count as the same when their hash codes match; with nothing pending the answer is
         * false.
         */
        public boolean isModelSelectedForDeletion(RemoveTopicManageTopicsItem item) {
            synchronized (mLock) {
                return mPendingModelToUnfollow != null && mPendingModelToUnfollow.hashCode() == item.hashCode();
            }
            
        }
        
        /**
         * Tapping the pending item undoes it. Tapping another item first commits the earlier one,
         * so at most one item is pending at a time. With accessibility enabled there is no undo
         * window and the new item is committed at once.
         */
        public void markForDeletion(RemoveTopicManageTopicsItem item) {
            if (isModelSelectedForDeletion(item)) {
                undoDeletion(item);
            } else {
                commitAnyPendingDeletion();
                synchronized (mLock) {
                    mPendingModelToUnfollow = item;
                    RemoveTopicManageTopicsAdapterDelegate.formatSelection(getActivity(), getThemedContext(), mRecyclerView.findViewWithTag(mPendingModelToUnfollow), true, false, item.model.getName());
                }
                if (! SharedPreferencesManager.isAccessibilityEnabled()) {
                    getHandler().postDelayed(this, UNDO_PERIOD_MILLIS);
                } else {
                    commitAnyPendingDeletion();
                }

            }
        }
        
        /**
         * The timer is cancelled before the state is cleared so run() cannot commit the item after
         * it has been undone. The row looked up by tag is the pending one, while the name passed
         * comes from the item argument.
         */
        public void undoDeletion(RemoveTopicManageTopicsItem item) {
            getHandler().removeCallbacks(this);
            synchronized(mLock) {
                if (mPendingModelToUnfollow != null) {
                    RemoveTopicManageTopicsAdapterDelegate.formatSelection(getActivity(), getThemedContext(), mRecyclerView.findViewWithTag(mPendingModelToUnfollow), false, false, item.model.getName());
                    mPendingModelToUnfollow = null;
                }
            }
        }
        
        /**
         * Called from onPause and when the page is hidden, so a marked topic is unfollowed rather
         * than lost when the user leaves. The refresh is posted to the view only if the view still
         * exists.
         */
        public void unfollowAnyPendingDeletions() {
            unfollowPendingModel();
            unfollowCommittedModel();
            if (getView() != null) {
                getView().post(mNotifyRunnable);
            }
        }

        /**
         * Sends a "remove-topic" click event labelled with the topic's name and id, then unfollows
         * it and clears the pending slot.
         */
        private void unfollowPendingModel() {
            synchronized (mLock) {
                if (mPendingModelToUnfollow != null) {
                    HashMap<String,String> labels = new HashMap<>();
                    labels.put( "topic_name", mPendingModelToUnfollow.model.getName());
                    labels.put( "topic_id", mPendingModelToUnfollow.model.getId());
                    
                    CommonManager.get().getAnalyticsManager().sendClickAction("remove-topic", labels);
                    CommonManager.get().getFollowManager().unfollow(mPendingModelToUnfollow.model);
                    mPendingModelToUnfollow = null;
                }
            }
        }
        
        /**
         * Does the same analytics and unfollow for the committed item and then clears that slot.
         */
        public void unfollowCommittedModel() {
            synchronized (mLock) {
                if (mCommittedModelToUnfollow != null) {
                    HashMap<String,String> labels = new HashMap<>();
                    labels.put( "topic_name", mCommittedModelToUnfollow.model.getName());
                    labels.put( "topic_id", mCommittedModelToUnfollow.model.getId());

                    CommonManager.get().getAnalyticsManager().sendClickAction("remove-topic", labels);
                    CommonManager.get().getFollowManager().unfollow(mCommittedModelToUnfollow.model);
                    mCommittedModelToUnfollow = null;
                }
            }
        }

        /**
         * Cancels the timer so it cannot fire a second commit. If the pending item is no longer in
         * the adapter (position -1), nothing changes and the item stays pending.
         */
        private void commitAnyPendingDeletion() {
            getHandler().removeCallbacks(this);

            synchronized(mLock) {
                
                if (mPendingModelToUnfollow != null) {
                
                    View listViewEntry = mRecyclerView.findViewWithTag(mPendingModelToUnfollow);
    
                    int position = mAdapter.getItems().indexOf(mPendingModelToUnfollow);
                    if (position != -1) {
    
                        // A visible row loses its click listener so it cannot be tapped again
                        // while it is being removed; an offscreen row takes the same removal path
                        // without restyling.
                        if (listViewEntry != null) {
                            listViewEntry.setOnClickListener(null);
                            RemoveTopicManageTopicsAdapterDelegate.formatSelection(getActivity(), getThemedContext(), listViewEntry, true, true, null);
                            
                            mCommittedModelToUnfollow = mPendingModelToUnfollow;
                            
                            // Drops any queued full refresh before the single removal is signalled
                            // with notifyItemRemoved.
                            getHandler().removeCallbacks(mNotifyRunnable);
                            mAdapter.getItems().remove(position);
                            mAdapter.notifyItemRemoved(position);
                            
                            CommonManager.get().getFollowManager().unfollow(mCommittedModelToUnfollow.model);
                            mPendingModelToUnfollow = null;
                        } else {
                            mCommittedModelToUnfollow = mPendingModelToUnfollow;

                            getHandler().removeCallbacks(mNotifyRunnable);
                            mAdapter.getItems().remove(position);
                            mAdapter.notifyItemRemoved(position);

                            CommonManager.get().getFollowManager().unfollow(mCommittedModelToUnfollow.model);
                            mPendingModelToUnfollow = null;
                        }
                        
                        // With accessibility enabled, a toast announces the unfollowed topic by
                        // name, since no undo highlight is shown.
                        if (SharedPreferencesManager.isAccessibilityEnabled() && getActivity() != null && mCommittedModelToUnfollow != null) {
                            Toast.makeText(getActivity(), getString(R.string.unfollowed, mCommittedModelToUnfollow.model.getName()), Toast.LENGTH_SHORT).show();
                        }
                        
                    }
                }
            }
        }

        @Override
        public void run() {
            commitAnyPendingDeletion();
        }
        
    }

    public static FollowScreenMyTopicsFragment newInstance() {
        FollowScreenMyTopicsFragment fragment = new FollowScreenMyTopicsFragment();
        return fragment;
    }
    
    /**
     * Mirror of the followed topics currently shown; its size sets the drop bounds and shows when
     * a topic has been added.
     */
    private FollowGroupModel mFollowedTopics;
    private FollowGroupModel mOtherDeviceTopics;
    /**
     * Guards the pending and committed items, the adapter's item list and the topic groups across
     * callbacks.
     */
    private final Object mLock = new Object();
    /**
     * Set by any real move so onDestroy sends one reorder analytics event.
     */
    private boolean mDidReorder = false;
    /**
     * Set by the task drop() posts, so the follow callback it triggers does a plain refresh
     * instead of diffing against a rebuilt list.
     */
    private boolean mOnFollowersChangedIsFromReorder = false;
    
    /**
     * Full adapter refresh, posted after pending deletions are flushed; it skips when there is no
     * adapter.
     */
    private final Runnable mNotifyRunnable = () -> {
    if (mAdapter != null ) {
        mAdapter.notifyDataSetChanged();
    }
};
    
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_collection_reorderable;
    }

    @Override
    public void drop(int from, int indexTo) {
        synchronized (mLock) {
            int to = indexTo;
            if (to == 0) {
                to = 1;
            } else if (to > mFollowedTopics.getFollows().size()) {
                to = mFollowedTopics.getFollows().size();
            }
            if (from == to) {
                return;
            }
            mDidReorder = true;
            
            if (SharedPreferencesManager.isAccessibilityEnabled()) {
                // The accessibility toast names the topic now at the target position, below it
                // when moving down and above it when moving up.
                RemoveTopicManageTopicsItem itemTo = ((RemoveTopicManageTopicsItem)mAdapter.getItems().get(to));
                if (to > from) {
                    Toast.makeText(getActivity(), getString(R.string.moved_below,itemTo.model.getName()), Toast.LENGTH_SHORT).show();
                    
                } else {
                    Toast.makeText(getActivity(), getString(R.string.moved_above,itemTo.model.getName()), Toast.LENGTH_SHORT).show();
                    
                }
            }

            // Keeps the insert position inside the adapter list.
            int newPos = to;
            if (newPos >= mAdapter.getItems().size()) {
                newPos = mAdapter.getItems().size() - 1;
            }
            
            if (mAdapter.getItems().size() == 0) {
                return;
            }
            // Remove-then-insert moves the item; since the target was clamped to the followed
            // range, it lands among the topics.
            final ManageTopicsItem item = mAdapter.getItems().remove(from);
            mAdapter.getItems().add(newPos, item);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            
            final int reorderTo = to;
            // Posted so the follow manager is updated after the adapter change. A move from
            // adapter 2 to 4 becomes reorder(1, 3) once the header is taken off.
            getHandler().post( () -> {
            // subtract one because of one header in the adapter
            mOnFollowersChangedIsFromReorder = true;
            CommonManager.get().getFollowManager().reorder(from - 1, reorderTo - 1);
            });
        }
    }
    
    /**
     * The adapter is created here so it exists before onViewCreated attaches it to the list.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new MyTopicsAdapter(getActivity());
    }

    public void onStart() {
        super.onStart();
        // The layout's list must be a VerticalOnlyListViewReorderable for this cast and for
        // drag-and-drop to work.
        VerticalOnlyListViewReorderable listView = (VerticalOnlyListViewReorderable)mRecyclerView;
        listView.setDropListener(this);

        // Follow callbacks are received only between onStart and onStop; onResume forces a refresh
        // to catch changes made while stopped.
        CommonManager.get().getFollowManager().registerListener(this);
    }

    public void onStop() {
        super.onStop();
        CommonManager.get().getFollowManager().unregisterListener(this);
    }
    
    public void onDestroy() {
        super.onDestroy();
        if (mDidReorder) {
            CommonManager.get().getAnalyticsManager().sendAction("topic", "reorder", Echo.AnalyticsEventsHelper.emptyLabelMap());
        }
    }

    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyLayoutId(R.layout.emptyview_my_topics);

        // Both groups are recreated with each view, so they start empty until onFollowersChanged
        // fills them.
        mFollowedTopics = new FollowGroupModel("");
        mOtherDeviceTopics = new FollowGroupModel(getString(R.string.suggested_topics_header));
        mRecyclerView.setAdapter(mAdapter);
        // Bottom padding of the standard vertical margin keeps the last row clear of the list's
        // edge.
        mRecyclerView.setPadding(0, 0, 0, (int)mRecyclerView.getResources().getDimension(R.dimen.standard_vertical_margin));
        potentiallyReportPageView("news.personalisation.manage_topics.page", "personalisation");
    }
    
    public void onResume() {
        super.onResume();
        onFollowersChanged();
        potentiallyReportPageView("news.personalisation.manage_topics.page", "personalisation");
    }
    
    /**
     * Hiding the page, for example by switching tabs, flushes any marked deletion just as onPause
     * does.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        potentiallyReportPageView("news.personalisation.manage_topics.page", "personalisation");
        if (! isVisibleToUser) {
            mDeletingRunnable.unfollowAnyPendingDeletions();
        }
    };

    @Override
    public void onFollowersChanged() {
        
        // The list is rebuilt as a header, one removable row per followed topic, then the
        // suggested group if any. Dragging is bounded from index 1 to the header-plus-topics
        // count, so 3 topics give bounds (1, 4).
        synchronized(mLock) {
            List<FollowModel> models = CommonManager.get().getFollowManager().getFollowed();
            
            boolean scrollToBottom = false;
            if (models != null && mAdapter != null) {
                int size = models.size();
                // Counts are compared before the list is rebuilt. More followed topics than
                // currently shown means one was added, so the list scrolls to the end.
                if (size > mFollowedTopics.getFollows().size()) {
                    scrollToBottom = true;
                }
            }
            
            if (mAdapter != null) {
                VerticalOnlyListViewReorderable listView = (VerticalOnlyListViewReorderable) mRecyclerView;
                
                mFollowedTopics.getFollows().clear();
                
                List<ManageTopicsItem> newList = new ArrayList<ManageTopicsItem>();
                if (models != null && models.size() > 0) {
                    newList.add(new HeaderManageTopicsItem(mFollowedTopics, false));
                    for (FollowModel model : models) {
                        mFollowedTopics.getFollows().add(model);
                        newList.add(new RemoveTopicManageTopicsItem(model));
                    }
                    listView.setDragIndexBounds(1, newList.size());
                    listView.setIsDraggingEnabled(true);
                } else {
                    listView.setIsDraggingEnabled(false);
                }

                mOtherDeviceTopics.getFollows().clear();
                // Suggestions are refetched on each change and added as their own group through
                // addGroup.
                List<FollowModel> suggestions = CommonManager.get().getFollowManager().getRemoteTopics();
                if (suggestions.size() > 0) {
                    for (FollowModel model : suggestions) {
                        mOtherDeviceTopics.getFollows().add(model);
                    }
                    addGroup(mOtherDeviceTopics, true, false, newList, true);
                }
                
                // With no followed topics the new list is set directly. After a reorder the
                // adapter already holds the moved order, so it is only refreshed; otherwise the
                // new list is applied through performAdapterNotifications.
                if (models == null || models.size() == 0) {
                    mAdapter.setItems(newList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (mOnFollowersChangedIsFromReorder) {
                        mOnFollowersChangedIsFromReorder = false;
                        mAdapter.notifyDataSetChanged();
                    } else {
                        performAdapterNotifications(mAdapter, newList);
                    }
                }
            }
            
            // Scrolls to the last adapter item, which can be in the suggested group rather than
            // among the followed topics.
            if (scrollToBottom && mRecyclerView != null) {
                if (mAdapter.getItems().size() > 0) {
                    mRecyclerView.smoothScrollToPosition(mAdapter.getItems().size() - 1);
                }
            }
            
            // The content view is shown whenever the adapter has items, suggestions included;
            // otherwise the empty layout set in onViewCreated is shown.
            if (mAdapter != null && ! mAdapter.isEmpty()) {
                showContentImmediate(R.id.recyclerview);
            } else {
                showEmpty();
            }
        }

    }
    
    /**
     * Pending deletions are flushed before super.onPause runs.
     */
    public void onPause() {
        mDeletingRunnable.unfollowAnyPendingDeletions();
        super.onPause();
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_follow);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    protected void potentiallyReportPageView(ItemContent content, String counterName, String pageType) {
        if (getParentFragment() != null && ((FollowScreenTabFragment)getParentFragment()).isNotShowingSplitView() &&
                ! ((FollowScreenTabFragment)getParentFragment()).hasSentPageViewEvent() &&
                ! isDetached()) {
            super.potentiallyReportPageView(content, counterName, pageType);
        }
    }
    
    /**
     * Works only once the list has an adapter; before that it does nothing.
     */
    public void scrollToTop() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

}
