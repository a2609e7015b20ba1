/*
 * Base adapter for manage-topics lists that hands view-type lookup, view holder creation and
 * binding to an AdapterDelegatesManager. The constructor registers a header delegate and an
 * add-topic delegate, each keyed by a view-type resource id. Subclasses can register more through
 * the protected manager. The item list is held here and passed to the manager on each lookup and
 * bind.
 */
package bbc.mobile.news.v3.fragments.managetopics.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.AddTopicManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.BaseManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.adapters.delegates.HeaderManageTopicsAdapterDelegate;
import bbc.mobile.news.v3.fragments.managetopics.items.ManageTopicsItem;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

public abstract class TopicsAdapter
    extends RecyclerView.Adapter<BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder> {

  /**
   * Shared with subclasses so they can add delegates; each delegate needs its own view-type id.
   */
  protected final AdapterDelegatesManager<List<ManageTopicsItem>> delegatesManager =
      new AdapterDelegatesManager<>();

  private List<ManageTopicsItem> items = new ArrayList<>();

  public TopicsAdapter(Activity activity, FollowManager followManager) {
    delegatesManager.addDelegate(R.id.view_type_manage_topics_header,
        new HeaderManageTopicsAdapterDelegate(activity, followManager));
    delegatesManager.addDelegate(R.id.view_type_manage_topics_add_item,
        new AddTopicManageTopicsAdapterDelegate(activity));
  }

  @Override
  public void onBindViewHolder(BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder holder,
      int position) {
    delegatesManager.onBindViewHolder(items, position, holder);
  }

  @Override
  public BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    // The cast holds only if every registered delegate creates a ManageTopicsItemViewHolder.
    return (BaseManageTopicsAdapterDelegate.ManageTopicsItemViewHolder) delegatesManager.onCreateViewHolder(
        parent, viewType);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public long getItemId(int position) {
    // Derives the id from the item's hashCode, so equal items get equal ids.
    return items.get(position).hashCode();
  }

  @Override public int getItemViewType(int position) {
    // The manager asks each registered delegate whether it handles the item at this position and
    // returns the view type of the one that does.
    return delegatesManager.getItemViewType(items, position);
  }

  public List<ManageTopicsItem> getItems() {
    return items;
  }

  public boolean isEmpty() {
    return getItemCount() == 0;
  }

  /**
   * Only replaces the reference and makes no notify call, so the view refreshes only when a notify
   * call is made elsewhere.
   */
  public void setItems(List<ManageTopicsItem> items) {
    this.items = items;
  }
}
