/*
 * Shows the user's followed topics as a vertical list that can be dragged to reorder or tapped to
 * unfollow, with an undo snackbar. The list is filled from FollowManager in two ways, and both
 * feed updateTopics, which rebuilds the adapter's rows: a one-shot getFollowed() on each resume,
 * and a listen() stream held from onStart to onStop. Adapter events come back through
 * ItemChangeListener. A delete unfollows at once, a move sends an index pair to FollowManager, and
 * a drag is started by the ItemTouchHelper. On destroy, the adapter's final order is written back
 * as a full list.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.FollowManager;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.managetopics.items.RemoveTopicManageTopicsItem;
import bbc.mobile.news.v3.fragments.managetopics.sources.TouchHelperCallback;
import bbc.mobile.news.v3.model.app.FollowModel;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditMyNewsTopicsFragment extends BaseFragment implements ItemChangeListener {

  /**
   * Set by Dagger in onAttach, which runs before any other lifecycle method here uses it.
   */
  @Inject FollowManager followManager;

  /**
   * Holds only the listen() stream so that onStop can dispose it; it is null until the first
   * onStart.
   */
  private @Nullable Disposable followSubscription;

  private RecyclerView recyclerView;
  private View emptyView;
  private View contentView;
  private MyTopicsAdapter adapter;
  private ItemTouchHelper itemTouchHelper;

  /**
   * Puts a deleted row back at the index it had when deleted, and follows the topic again with a
   * FollowModel rebuilt from the item's name and id.
   */
  private void undoDelete(RemoveTopicManageTopicsItem item, int position, View v) {
    adapter.insertItem(item, position);
    followManager.follow(new FollowModel(item.model.getName(), item.model.getId()));
  }

  /**
   * A null or empty Followed shows the empty view and hides the list. Either way the adapter gets
   * a new list, which is empty when followed is null, so old rows do not remain. Example: three
   * followed topics become three rows in the same order.
   */
  private void updateTopics(FollowManager.Followed followed) {
    if (followed == null || followed.getFollowed().size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
      contentView.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      contentView.setVisibility(View.VISIBLE);
    }
    List<RemoveTopicManageTopicsItem> items = new ArrayList<>();
    if (followed != null) {
      for (FollowModel followModel : followed.getFollowed()) {
        items.add(new RemoveTopicManageTopicsItem(followModel));
      }
    }
    adapter.setItems(items);
  }

  @Override public void onAttach(Context context) {
    // Injection runs before super.onAttach, so followManager is already set by the time later
    // lifecycle calls use it.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_edit_myn_topics, container, false);
    recyclerView = root.findViewById(R.id.recyclerview);
    emptyView = root.findViewById(R.id.emptyTextView);
    contentView = root.findViewById(R.id.contentLayout);
    adapter = new MyTopicsAdapter(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
        false));
    recyclerView.setAdapter(adapter);
    // The helper is kept in a field because onStartDrag needs it to begin a drag from a row's grab
    // handle.
    TouchHelperCallback callback = new TouchHelperCallback(adapter);
    itemTouchHelper = new ItemTouchHelper(callback);
    itemTouchHelper.attachToRecyclerView(recyclerView);
    return root;
  }

  /**
   * Copies the adapter's current row order into new FollowModels and sends the whole list to
   * FollowManager before the base teardown. This relies on onCreateView having created the
   * adapter.
   */
  @Override public void onDestroy() {
    ArrayList<FollowModel> list = new ArrayList<>();
    for (RemoveTopicManageTopicsItem item : adapter.getItems()) {
      list.add(new FollowModel(item.model.getName(), item.model.getId()));
    }
    followManager.reorder(list);
    super.onDestroy();
  }

  /**
   * Unfollows straight away instead of waiting for the snackbar to close. Undo re-follows the
   * topic and reinserts the row at the captured position.
   */
  @Override public void onItemDeleted(RemoveTopicManageTopicsItem item, final int position) {
    followManager.unfollow(new FollowModel(item.model.getName(), item.model.getId()));
    final Snackbar snackbar = Snackbar.make(recyclerView,
        String.format(getString(R.string.unfollowed), item.model.getName()), Snackbar.LENGTH_SHORT);
    View snackbarView = snackbar.getView();
    // Finds the snackbar's own text view by its Material library id so the message text can be
    // white, matching the action colour.
    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
    textView.setTextColor(Color.WHITE);
    snackbar.setActionTextColor(Color.WHITE);
    snackbar.setAction(getString(R.string.undo), view -> undoDelete(item, position, view));
    snackbar.show();
  }

  @Override public void onResume() {
    super.onResume();
    // Runs a one-shot refresh each time the screen resumes; the returned Disposable is not stored.
    followManager.getFollowed().subscribe(this::updateTopics);
  }

  @Override public void onStart() {
    super.onStart();
    // Passes live changes from listen() into updateTopics while the fragment is started; onStop
    // disposes this subscription.
    followSubscription = followManager.listen()
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(this::updateTopics);
  }

  @Override public void onStop() {
    super.onStop();
    if (followSubscription != null && !followSubscription.isDisposed()) {
      followSubscription.dispose();
    }
  }

  @Override public void onItemMoved(int oldIndex, int newIndex) {
    // Sends a single move as an old and new index, separate from the full-list reorder sent in
    // onDestroy.
    followManager.reorder(oldIndex, newIndex);
  }

  @Override public void onStartDrag(MyTopicsAdapter.MyTopicViewHolder viewHolder) {
    itemTouchHelper.startDrag(viewHolder);
  }
}
