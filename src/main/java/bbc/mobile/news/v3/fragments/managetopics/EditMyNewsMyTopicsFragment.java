/*
 * Shows the followed topics under a header as a draggable, deletable list, followed by suggested
 * topics, and keeps the follow manager in step with the user's edits. onFollowersChanged rebuilds
 * the adapter's items from the follow manager. onDrop moves an item in the adapter and then posts
 * reorderFollows to apply the same move there. Remove taps go through DeletingRunnable, which
 * marks one item as pending and animates it, then removes and unfollows it after two seconds, or
 * at once when accessibility is on; a second tap on the same item cancels. Pending deletes are
 * flushed on pause and when the fragment stops being visible, and one shared lock guards the item
 * list and pending state.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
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

import javax.inject.Inject;

/**
 * MyTopicsFragment shows the user a list of the topics that they are following,
 * which can be reordered by dragging and removed by tapping, followed by suggested topics.
 */
public class EditMyNewsMyTopicsFragment extends BaseTopicsFragment implements VerticalOnlyListViewReorderable.DropListener {
  /**
   * This same instance is handed to every remove-item delegate the adapter creates.
   */
  private final DeletingRunnable deletingRunnable = new DeletingRunnable();
  /**
   * Set on a remove tap and cleared 200 ms later by clearDeleteFlagRunnable, so taps inside that
   * window are dropped.
   */
  private boolean deleteInProgress = false;
  private final Runnable clearDeleteFlagRunnable = () -> resetDeleteFlag();
  /**
   * Refilled on every onFollowersChanged; its follow count bounds drop targets in onDrop.
   */
  private FollowGroupModel followGroup;
  private FollowGroupModel suggestedGroup;

  @Inject AppConfigurationProvider appConfigurationProvider;

  /**
   * Registers the remove-item delegate, wired to the shared deleting runnable and the fragment's
   * delete listener.
   */
  class MyTopicsAdapter extends TopicsAdapter {
    public MyTopicsAdapter(Activity activity, View.OnClickListener deleteListener) {
      super(activity);
      delegateManager.addDelegate(R.id.view_type_manage_topics_remove_item,
          new RemoveTopicManageTopicsAdapterDelegate(activity, getDelegateHost(), deletingRunnable, deleteListener));
    }
  }

  /*_____________________ Lifecycle _____________________*/

  @Override protected int getLayoutId() {
    return R.layout.fragment_collection_reorderable;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is built before the view exists, so onViewCreated can attach it to the list.
    adapter = new MyTopicsAdapter(getActivity(), deleteListener);
  }

  @Override protected void inject(ApplicationInjector applicationInjector) {
    applicationInjector.inject(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    //Register listeners
    ((VerticalOnlyListViewReorderable)listView).setDropListener(this);
    // Registered in onStart and removed in onStop, so follow changes made while stopped are
    // missed; onResume rebuilds the list to catch up.
    CommonManager.get().getFollowManager().registerListener(this);
  }

  @Override public void onStop() {
    super.onStop();
    //Unregister listeners
    CommonManager.get().getFollowManager().unregisterListener(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // reordered is set on any real move in onDrop, so at most one reorder action is sent per
    // fragment instance, however many drops occurred.
    if (reordered) {
      CommonManager.get().getAnalyticsManager().sendAction("topic", "reorder", Echo.AnalyticsEventsHelper.emptyLabelMap());
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setPadding((int)getResources().getDimension(R.dimen.quarter_standard_vertical_margin), 0, (int)getResources().getDimension(R.dimen.quarter_standard_vertical_margin), 0);
    //RecyclerView empty layout
    this.setEmptyLayout(R.layout.emptyview_my_topics);
    // Both groups are recreated with each view; the followed group has an empty title.
    followGroup = new FollowGroupModel("");
    suggestedGroup = new FollowGroupModel(getString(R.string.suggested_topics_header));
    listView.setAdapter(adapter);
    listView.setPadding(0,
                        0,
                        0,
                        (int)listView.getResources().getDimension(R.dimen.standard_vertical_margin));
    trackPage("news.personalisation.manage_topics.page", "personalisation");
  }

  @Override
  AppConfigurationProvider getAppConfigurationProvider() {
    return appConfigurationProvider;
  }

  @Override public void onResume() {
    super.onResume();
    onFollowersChanged();
    trackPage("news.personalisation.manage_topics.page", "personalisation");
  }

  /**
   * We want to remove the pending item, flush it, if we aren't visible anymore.
   *
   * @param isVisibleToUser true if we are currently visible
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    trackPage("news.personalisation.manage_topics.page", "personalisation");
    if (!isVisibleToUser) {
      // finishDeletes unfollows both the pending and the last removed item, then posts a full
      // refresh.
      deletingRunnable.finishDeletes();
    }
  }

  /*_____________________ Actions _____________________*/

  @Override public void onDrop(int from, int indexTo) {
    // The same lock guards onFollowersChanged and DeletingRunnable, so a drop can't interleave
    // with a rebuild or a removal.
    synchronized (lock) {
      //Keep the target below the header and within the followed topics
      final int to;
      // Example with a header at position 0 and three follows at 1 to 3: a drop at 0 becomes 1, a
      // drop at 5 becomes 3, and a drop at 2 stays 2.
      if (indexTo == 0) {
        to = 1;
      } else if (indexTo > followGroup.getFollows().size()) {
        to = followGroup.getFollows().size();
      } else {
        to = indexTo;
      }
      if (from != to) {
        reordered = true;
        if (SharedPreferencesManager.isAccessibilityEnabled()) {
          // itemTo is read before the move, so the toast names the topic that currently sits at
          // the target position.
          final RemoveTopicManageTopicsItem itemTo = (RemoveTopicManageTopicsItem)adapter.getItems().get(to);
          if (to > from) {
            Toast.makeText(getActivity(),
                getString(R.string.moved_below, itemTo.followModel.getName()), Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getActivity(),
                getString(R.string.moved_above, itemTo.followModel.getName()), Toast.LENGTH_SHORT).show();
          }
        }
        // Clamps the insert index to the last valid index; with 4 items and to equal to 4, newPos
        // becomes 3.
        final int newPos = to >= adapter.getItems().size() ? adapter.getItems().size() - 1 : to;
        if (adapter.getItems().size() != 0) {
          //Move the item to its new position
          final ManageTopicsItem item = (ManageTopicsItem)adapter.getItems().remove(from);
          adapter.getItems().add(newPos, item);
          if (adapter != null) {
            adapter.notifyDataSetChanged();
          }
          // The follow manager is updated after this handler returns. reorderFollows sets
          // reorderPending, so the next rebuild only refreshes instead of replacing the items, and
          // the order just shown is kept.
          getHandler().post(() -> reorderFollows(from, to));
        }

      }
    }
  }

  // Adapter positions include the header entry, so shift them down by one.
  void reorderFollows(final int fromPosition, final int toPosition) {
    // Example: moving adapter position 3 to 1 reorders follow index 2 to index 0.
    reorderPending = true;
    CommonManager.get().getFollowManager().reorder(fromPosition - 1, toPosition - 1);
  }

  /*_____________________ Listeners _____________________*/
  void resetDeleteFlag() {
    deleteInProgress = false;
  }

  private final Object lock = new Object();
  /**
   * The clicked view's tag must be a RemoveTopicManageTopicsItem, or the cast throws.
   */
  void onRemoveClicked(View v) {
    if (!deleteInProgress) {
      deleteInProgress = true;
      deletingRunnable.startDelete((RemoveTopicManageTopicsItem) v.getTag());
      //Ignore rapid clicks on delete items for a short while
      getHandler().postDelayed(clearDeleteFlagRunnable, 200L);
    }
  }

  private View.OnClickListener deleteListener = v -> onRemoveClicked(v);

  private boolean reordered = false;
  private boolean reorderPending = false;

  /**
   * Holds a topic pending removal and unfollows it when run.
   */
  public class DeletingRunnable implements Runnable {
    /**
     * pendingItem is animated but still in the adapter; deletedItem has already been taken out of
     * the adapter and stays set until unfollowDeleted clears it.
     */
    private RemoveTopicManageTopicsItem pendingItem;
    private RemoveTopicManageTopicsItem deletedItem;

    /**
     * Compares hash codes rather than references; a null item is never pending.
     */
    public boolean isPending(final RemoveTopicManageTopicsItem item) {
      if (item != null) {
        synchronized (lock) {
          return (pendingItem != null && pendingItem.hashCode() == item.hashCode());
        }
      }
      return false;
    }

    /**
     * A tap on a different item while one is pending first removes the earlier one through
     * removePending, so at most one item is pending at a time.
     */
    public void startDelete(final RemoveTopicManageTopicsItem item) {
      //If we're being asked to delete that which is already pending, cancel it.
      if (isPending(item)) {
        cancelDelete(item);
        return;
      }
      removePending();
      synchronized (lock) {
        pendingItem = item;
        //Animate the view.
        RemoveTopicManageTopicsAdapterDelegate
            .animatePendingDeleteView(getActivity(), getDelegateHost(), listView.findViewWithTag(pendingItem), true, false,
                item, deleteListener);
      }
      if (!SharedPreferencesManager.isAccessibilityEnabled()) {
        // This runnable is posted to itself; run() then removes the pending item. The
        // removeCallbacks calls in removePending and cancelDelete drop this scheduled run.
        getHandler().postDelayed(this, 2000L);
      } else {
        //With accessibility enabled the item is removed straight away
        removePending();
      }
    }

    /**
     * Reverses the pending animation and clears pendingItem without unfollowing. The view is found
     * by the pending item's tag, while the passed item goes to the animation.
     */
    public void cancelDelete(final RemoveTopicManageTopicsItem item) {
      getHandler().removeCallbacks(this);
      synchronized (lock) {
        if (pendingItem != null) {
          RemoveTopicManageTopicsAdapterDelegate
              .animatePendingDeleteView(getActivity(), getDelegateHost(), listView.findViewWithTag(pendingItem), false, false,
                  item, deleteListener);
          pendingItem = null;
        }
      }
    }

    /**
     * The pending item is handled first, then the last removed one. The refresh is posted to the
     * view's queue only while a view exists.
     */
    public void finishDeletes() {
      unfollowPending();
      unfollowDeleted();
      if (getView() != null) {
        getView().post(refreshRunnable);
      }
    }

    /**
     * An item still pending here is unfollowed and logged with its name and id, without being
     * taken out of the adapter; the refresh posted by finishDeletes redraws the list.
     */
    private void unfollowPending() {
      synchronized (lock) {
        if (pendingItem != null) {
          HashMap<String, String> labels = new HashMap<>();
          labels.put("topic_name", pendingItem.followModel.getName());
          labels.put("topic_id", pendingItem.followModel.getId());
          CommonManager.get().getAnalyticsManager().sendClickAction("remove-topic", labels);
          CommonManager.get().getFollowManager().unfollow(pendingItem.followModel);
          pendingItem = null;
        }
      }
    }

    /**
     * Sends the remove-topic click action for the last removed item, calls unfollow for it again
     * and clears it.
     */
    public void unfollowDeleted() {
      synchronized (lock) {
        if (deletedItem != null) {
          HashMap<String, String> labels = new HashMap<>();
          labels.put("topic_name", deletedItem.followModel.getName());
          labels.put("topic_id", deletedItem.followModel.getId());
          CommonManager.get().getAnalyticsManager().sendClickAction("remove-topic", labels);
          CommonManager.get().getFollowManager().unfollow(deletedItem.followModel);
          deletedItem = null;
        }
      }
    }

    /**
     * Cancels any scheduled run, then removes the pending item only if it is still in the adapter.
     * When indexOf returns -1, nothing changes and pendingItem stays set.
     */
    private void removePending() {
      getHandler().removeCallbacks(this);
      synchronized (lock) {
        if (pendingItem != null) {
          final View listViewEntry = listView.findViewWithTag(pendingItem);
          final int position = adapter.getItems().indexOf(pendingItem);
          if (position != -1) {
            // With a visible row, its click listener is detached before the final animation, so
            // taps during the animation can't start another delete on it.
            if (listViewEntry != null) {
              //unhook the click listener
              listViewEntry.setOnClickListener(null);
              RemoveTopicManageTopicsAdapterDelegate
                  .animatePendingDeleteView(getActivity(), getDelegateHost(), listViewEntry, true, true, null, deleteListener);
              deletedItem = pendingItem;
              // Any queued full refresh is dropped before the single-item removal is notified.
              getHandler().removeCallbacks(refreshRunnable);
              adapter.getItems().remove(position);
              adapter.notifyItemRemoved(position);
              CommonManager.get().getFollowManager().unfollow(deletedItem.followModel);
              pendingItem = null;
            } else {
              deletedItem = pendingItem;
              getHandler().removeCallbacks(refreshRunnable);
              adapter.getItems().remove(position);
              adapter.notifyItemRemoved(position);
              CommonManager.get().getFollowManager().unfollow(deletedItem.followModel);
              pendingItem = null;
            }
            // deletedItem is set on both branches above, so with accessibility on, each successful
            // removal shows an unfollowed toast.
            if (SharedPreferencesManager.isAccessibilityEnabled() && getActivity() != null && deletedItem != null) {
              Toast.makeText(getActivity(), getString(R.string.unfollowed, deletedItem.followModel.getName()), Toast.LENGTH_SHORT).show();
            }
          }
        }
      }
    }

    @Override
    public void run() {
      removePending();
    }
  }

  /**
   * Posted after deletes are finished to refresh the whole list.
   */
  private final Runnable refreshRunnable = () -> refreshAdapter();

  void refreshAdapter() {
    // adapter is checked because this runs from a posted runnable.
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override public void onPause() {
    // Pending deletes are flushed before the superclass pause runs.
    deletingRunnable.finishDeletes();
    super.onPause();
  }

  @Override public String getTitle() {
    return getString(R.string.navigation_follow);
  }

  @Override public boolean canRemoveItem(final int position) {
    return true;
  }

  @Override
  protected void trackItemView(ItemContent item, String counterName, String pageType) {
    // Only track while the parent tab fragment allows it.
    if (getParentFragment() != null
        && ((EditMyNewsTabFragment) getParentFragment()).isTopicsTabSelected()
        && !((EditMyNewsTabFragment) getParentFragment()).isTrackingBlocked()
        && !isDetached()) {
      // The parent must be an EditMyNewsTabFragment, or the casts above throw; tracking also stops
      // once the fragment is detached.
      super.trackItemView(item, counterName, pageType);
    }

  }

  /**
   * Rebuilds the list from the followed topics and the suggested topics.
   */
  @Override public void onFollowersChanged() {
    // Computed from the item count before the rebuild. For example, 3 items (header plus 2 topics)
    // and 4 followed models give 4 > 3, so the list scrolls down; an empty adapter never scrolls.
    final boolean scrollToBottom;
    synchronized (lock) {
      final List<FollowModel> models = CommonManager.get().getFollowManager().getFollowed();
      //Scroll to the end when more topics are followed than the list currently holds.
      scrollToBottom = models != null && adapter != null &&
          models.size() > adapter.getItems().size() &&
          adapter.getItems().size() != 0;
      if (adapter != null) {
        final VerticalOnlyListViewReorderable reorderable = (VerticalOnlyListViewReorderable)listView;
        // Cleared and refilled so its size always matches the follow count that onDrop clamps
        // against.
        followGroup.getFollows().clear();
        final List<ManageTopicsItem> newList = new ArrayList<>();
        if (models != null && models.size() > 0) {
          newList.add(new HeaderManageTopicsItem(followGroup, false));
          for (FollowModel model : models) {
            followGroup.getFollows().add(model);
            newList.add(new RemoveTopicManageTopicsItem(model));
          }
          // Bounds run from just below the header to the item count including the header; with 3
          // follows they are 1 to 4.
          reorderable.setDragBounds(1, newList.size());
          reorderable.setIsDraggingEnabled(true);
        } else {
          reorderable.setIsDraggingEnabled(false);
        }
        suggestedGroup.getFollows().clear();
        final List<FollowModel> suggestions = CommonManager.get().getFollowManager().getRemoteTopics();
        if (suggestions.size() > 0) {
          for (FollowModel model : suggestions) {
            suggestedGroup.getFollows().add(model);
          }
          // newList is passed to the base class's addGroup together with the suggested group.
          addGroup(suggestedGroup, true, false, newList, true);
        }
        // After a local reorder only a notify is done, leaving the adapter's moved order in place;
        // otherwise updateAdapter receives the rebuilt list.
        if (models != null && models.size() != 0) {
          //After a local reorder only refresh, so the moved items keep their places
          if (reorderPending) {
            reorderPending = false;
            adapter.notifyDataSetChanged();
          } else {
            updateAdapter(adapter, newList);
          }
        } else { // The list may already be empty, so need to make sure we explicitly notify
          // With no follows, the items are replaced outright.
          adapter.setItems(newList);
          adapter.notifyDataSetChanged();
        }
      }
      //Lastly, if we should scroll down, let's do it.
      if (scrollToBottom && listView != null) {
        // Guards scrollToWithOffset against a negative index.
        if (adapter.getItems().size() > 0) {
          listView.scrollToWithOffset(adapter.getItems().size() - 1);
        }
      }

      // Switches between the list and the empty layout set in onViewCreated.
      if (adapter != null && !adapter.isEmpty()) {
        showContent(R.id.recyclerview);
      } else {
        showEmptyState();
      }

    }
  }

  /**
   * Scrolls the list back to the first item.
   */
  @Override public void scrollToTop() {
    if (listView != null && listView.getAdapter() != null) {
      // Only scrolls once the list has an adapter.
      listView.scrollToWithOffset(0);
    }
  }
}
