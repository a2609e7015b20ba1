/*
 * Builds a list of topics the user can follow, drawn from four sources: static topic sections
 * loaded in the background, trending topics, suggested topics, and local suggestions from the
 * location manager or event bus. Each loader callback or location event stores its list and then
 * calls onFollowersChanged. That method rebuilds mItems as a flat run of header and topic rows,
 * drops topics already followed or already shown, and schedules an adapter refresh. The adapter
 * reads mItems directly. Tapping a row removes it, and its header if it stood alone, with an
 * animated removal, and a full refresh follows once the animation is done. The follow listener is
 * registered from onCreate to onDestroy, and the event bus subscription lasts from onViewCreated
 * to onDestroyView.
 */
package bbc.mobile.news.v3.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.loaders.GenericAsyncTaskLoader;
import bbc.mobile.news.v3.loaders.GenericLoader;
import bbc.mobile.news.v3.loaders.HotTopicsLoader;
import bbc.mobile.news.v3.loaders.SuggestedTopicsLoader;
import bbc.mobile.news.v3.managers.FollowManager;
import bbc.mobile.news.v3.managers.FollowTopicsManager;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.location.LocationManager;
import bbc.mobile.news.v3.location.LocationSuggestionEvent;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.content.model.content.ContentUtils;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.LocalNewsModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.app.SuggestionModel;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.util.FollowScreenItemAnimator;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.ui.widget.BBCSnackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Add Topics Tab
 */
public class FollowScreenAddTopicsFragment extends RecyclerViewFragment implements FollowersChangedListener,
    LoaderManager.LoaderCallbacks<FollowingJsonModel> {

  public static FollowScreenAddTopicsFragment newInstance() {
    return new FollowScreenAddTopicsFragment();
  }

  private static final String TAG = FollowScreenAddTopicsFragment.class.getSimpleName();
  /**
   * Removal animation length in milliseconds; deferred refreshes wait DELETE_PERIOD + 200 = 400 ms
   * so they start only after a removal has finished animating.
   */
  private static final int DELETE_PERIOD = 200;
  /**
   * Flat list that backs the adapter; onFollowersChanged replaces it wholesale and the row click
   * handler edits it in place.
   */
  private List<Holder> mItems = new ArrayList<>();
  /**
   * Static section topics from the loader with id 11; while this is empty onFollowersChanged does
   * nothing.
   */
  private List<FollowModel> mItemsFromTrevor = new ArrayList<FollowModel>();
  /**
   * Final because it doubles as the lock for every rewrite here and for the copy taken in
   * filterForFollowed.
   */
  private final List<FollowModel> mLocationBasedItems = new ArrayList<>();
  /**
   * Filled at most once: the suggested callback ignores deliveries once this list is non-empty.
   */
  private List<FollowModel> mSuggestedItems = new ArrayList<>();
  /**
   * Same fill-once rule as mSuggestedItems, applied by the trending callback.
   */
  private List<FollowModel> mHotTopics = new ArrayList<>();
  private TopicsAdapter mAdapter;
  /**
   * True while a delayed full refresh is pending; taps are ignored then so mItems indices stay in
   * step with what the adapter shows.
   */
  private boolean mIsGoingToNotify = false;
  private String mLocalNewsTitle;
  private String mTopicHeadingString;
  /**
   * When true, onFollowersChanged adds no placeholder local-news header.
   */
  private boolean mLocationFailed = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BBCNewsApp.get().getFollowManager().registerListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mLocalNewsTitle = BBCNewsApp.get().getString(R.string.my_news_local_news);
    BBCNewsApp.get().getEventBus().subscribe(this);

    final LocationManager locationManager = (LocationManager) FlavoredManagers.get(LocationManager.class);
    // Location counts as failed if there is no manager, or if it neither succeeded nor is still
    // attempting; otherwise its current suggestions are copied, which may be an empty list while
    // it is still attempting.
    if (locationManager == null || (!locationManager.hasSucceeded() && locationManager.getStatusCode() != LocationManager.ATTEMPTING)) {
      mLocationFailed = true;
    } else {
      synchronized (mLocationBasedItems) {
        mLocationBasedItems.clear();

        for (LocalNewsModel model : locationManager.getSuggestions()) {
          mLocationBasedItems.add(new SuggestionModel(model.name, model.id, mLocalNewsTitle));
        }
      }
    }
    setEmptyLayoutId(R.layout.emptyview_add_topics);
    if (mTopicHeadingString == null) {
      mTopicHeadingString = getString(R.string.topic_heading);
    }

    // On a first creation the static sections aren't loaded yet, so this returns at once; on a
    // recreated view it rebuilds from the lists the fragment kept.
    onFollowersChanged();

    // The adapter is a fragment field, so it outlives a destroyed view and is only re-attached
    // here.
    if (mAdapter == null) {
      mAdapter = new TopicsAdapter();
    }
    mRecyclerView.setAdapter(mAdapter);

    // The remove duration set here is what the 400 ms refresh delay is sized against.
    FollowScreenItemAnimator animator = new FollowScreenItemAnimator(true, this);
    animator.setRemoveDuration(DELETE_PERIOD);
    mRecyclerView.setItemAnimator(animator);
    mRecyclerView.setPadding(0, 0, 0, (int) mRecyclerView.getResources().getDimension(R.dimen.standard_vertical_margin));
    Utils.setBackground(mRecyclerView, null);

    // One loader per source: 11 for static sections, 12 for suggestions, 13 for trending.
    // initLoader reuses a loader that already exists under the same id, so a recreated view gets
    // its cached results again.
    showLoading();
    getLoaderManager().initLoader(11, Bundle.EMPTY, this);
    getLoaderManager().initLoader(12, Bundle.EMPTY, mSuggestedCallbacks);
    getLoaderManager().initLoader(13, Bundle.EMPTY, mTrendingCallbacks);

    potentiallyReportPageView("news.personalisation.add_topics.page", "personalisation");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    BBCNewsApp.get().getEventBus().unsubscribe(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    potentiallyReportPageView("news.personalisation.add_topics.page", "personalisation");
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    potentiallyReportPageView("news.personalisation.add_topics.page", "personalisation");
  }

  @Override
  public void onDestroy() {
    BBCNewsApp.get().getFollowManager().unregisterListener(this);
    super.onDestroy();
  }


  /**
   * Deferred full refresh; it also clears the flag that blocks taps.
   */
  private final Runnable mNotifyRunnable = new Runnable() {
    @Override
    public void run() {
      mAdapter.notifyDataSetChanged();
      mIsGoingToNotify = false;
    }
  };

  /**
   * Adds a HeaderHolder whenever a model's group name differs from the previous model's, so models
   * must arrive grouped to get one header per group. For A(g1), B(g1), C(g2) the result is [H g1,
   * A, B, H g2, C]. Every model is cast to SuggestionModel, which is the only type these lists are
   * built from. With toEnd false the block is prepended, so a later call lands above earlier ones.
   */
  private void addGroup(boolean toEnd, List<FollowModel> models, List<Holder> list) {
    if (models.size() == 0) {
      return;
    }
    List<Holder> modelsGrouped = new ArrayList<>(models.size() + 10);
    // Starts empty so the first model normally opens a header.
    String currentGroup = "";
    for (FollowModel model : models) {
      SuggestionModel suggestion = (SuggestionModel) model;
      String group = suggestion.getSuggestionsGroupName();
      if (!group.equals(currentGroup)) {
        modelsGrouped.add(new HeaderHolder(group));
        currentGroup = group;
      }
      ModelHolder m = new ModelHolder(model);
      // ModelHolder equality compares models, so this skips topics already in the target list; the
      // header is still added.
      if (!list.contains(m)) {
        modelsGrouped.add(m);
      }
    }
    if (toEnd) {
      list.addAll(modelsGrouped);
    } else {
      list.addAll(0, modelsGrouped);
    }
  }

  @Override
  public void onFollowersChanged() {
    // The other sources can arrive first; they are stored and picked up by the first call made
    // after the static sections load.
    if (mItemsFromTrevor == null || mItemsFromTrevor.size() == 0) {
      //Hasn't been loaded yet
      return;
    }

    // Static sections are appended and each later group is prepended. The final order is therefore
    // location, suggestions, hot topics, static sections. Each filter checks against newList, so a
    // topic kept by an earlier step is dropped from the later groups.
    List<Holder> newList = new ArrayList<>();

    //Static topic sections
    addGroup(true, filterForFollowed(mItemsFromTrevor, false, newList), newList);

    //Hot topics
    List<FollowModel> filteredForFollowed = filterForFollowed(mHotTopics, true, newList);
    addGroup(false, filteredForFollowed, newList);

    //Suggestions for you
    filteredForFollowed = filterForFollowed(mSuggestedItems, true, newList);
    addGroup(false, filteredForFollowed, newList);

    //Location
    filteredForFollowed = filterForFollowed(mLocationBasedItems, false, newList);
    addGroup(false, filteredForFollowed, newList);

    // While location is pending with no items, a bare local-news header goes first and
    // bindGroupView shows a spinner on it. Otherwise, if the old first row was that header, it is
    // rebound against the old list so its spinner can hide.
    if (mLocationBasedItems.size() == 0 && !mLocationFailed) {
      newList.add(0, new HeaderHolder(BBCNewsApp.get().getString(R.string.my_news_local_news)));
    } else if (mItems.size() > 0) {
      Holder h = mItems.get(0);
      if (h instanceof HeaderHolder && BBCNewsApp.get().getString(R.string.my_news_local_news).equals(((HeaderHolder) h).header)) {
        mAdapter.notifyItemChanged(0);
      }
    }

    mItems = newList;

    if (mAdapter != null) {
    }
    // When visible, refreshes are debounced: any pending one is cancelled and a new one posted 400
    // ms later, and taps are blocked until it runs. When hidden, the refresh is immediate.
    if (getUserVisibleHint()) {
      mIsGoingToNotify = true;
      getHandler().removeCallbacks(mNotifyRunnable);
      getHandler().postDelayed(mNotifyRunnable, DELETE_PERIOD + 200);

    } else {
      mAdapter.notifyDataSetChanged();
    }
    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
      showContent(R.id.recyclerview);
    }
    // getItemCount already reads the new list, so the empty view appears only when the sections
    // have loaded but every topic was filtered out.
    if (mItemsFromTrevor.size() > 0 && mAdapter.getItemCount() == 0) {
      showEmpty();
    } else {
      showContent(R.id.recyclerview);
    }
  }

  /**
   * Returns a copy taken under the list's lock; the caller's list is left unchanged. It drops
   * followed topics and topics already in currentItems. With limit set, counter counts kept items
   * and is checked before incrementing, so items are kept at counts 0 through 6. That makes seven
   * at most: once seven are kept, counter is 7 and 7 > 6 drops the rest.
   */
  private List<FollowModel> filterForFollowed(List<FollowModel> items, boolean limit, List<Holder> currentItems) {
    FollowManager fm = BBCNewsApp.get().getFollowManager();
    int counter = 0;
    synchronized (items) {
      List<FollowModel> clonedList = new ArrayList<>(items.size());
      clonedList.addAll(items);
      Iterator<FollowModel> it = clonedList.iterator();
      while (it.hasNext()) {
        FollowModel model = it.next();
        if (fm.isFollowed(model.getId())  || (counter > 6 && limit) || currentItems.contains(new ModelHolder(model))) {
          it.remove();
        } else {
          counter++;
        }
      }
      return clonedList;
    }
  }

  @Override
  public Loader<FollowingJsonModel> onCreateLoader(int i, Bundle bundle) {
    return new StaticLoader(getActivity());
  }

  @Override
  public void onLoadFinished(androidx.loader.content.Loader<FollowingJsonModel> loader, FollowingJsonModel data) {
    // A null or empty model leaves the previous sections in place, but the list is still rebuilt.
    if (data != null && data.getSections() != null && data.getSections().length > 0) {
      ArrayList<FollowModel> models = new ArrayList<FollowModel>();

      // Flattens the sections in order and tags each topic with its section name as its group, so
      // addGroup emits one header per section run.
      for (FollowingJsonModel.FollowingSections section : data.getSections()) {
        for (FollowingJsonModel.TopicsModel topic : section.getTopics()) {
          String id = topic.getId();
          SuggestionModel smodel = new SuggestionModel(topic.getName(), id, section.getName());
          models.add(smodel);
        }
      }

      mItemsFromTrevor = models;
    }

    onFollowersChanged();
  }

  @Override
  public void onLoaderReset(Loader<FollowingJsonModel> loader) {
  }

  /**
   * A static nested class, so the background load holds no reference to the fragment.
   */
  private static class StaticLoader extends GenericAsyncTaskLoader<FollowingJsonModel> {

    public StaticLoader(Context context) {
      super(context);
    }

    @Override
    public FollowingJsonModel loadInBackground() {
      return FollowTopicsManager.get().getModel();
    }
  }

  private final LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemCollection>> mTrendingCallbacks =
      new LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<ItemCollection>>() {

        @Override
        public void onLoaderReset(Loader<GenericLoader.LoaderResults<ItemCollection>> loader) {

        }

        @Override
        public void onLoadFinished(Loader<GenericLoader.LoaderResults<ItemCollection>> loader,
            GenericLoader.LoaderResults<ItemCollection> data) {
          // Accepted only while no hot topics are stored, so later deliveries are ignored. Entries
          // without an id are skipped.
          if ((mHotTopics == null || mHotTopics.size() <= 0) && data != null && data.results != null) {
            Vector<FollowModel> models = new Vector<>();
            for (ItemCollection work : ContentUtils.getTrendingTopics(data.results)) {
              String id = work.getId();

              if (id != null) {
                SuggestionModel smodel = new SuggestionModel(work.getName(), id, getString(R.string.my_news_trending_topics));
                models.add(smodel);
              }

            }
            // Keeps the first six; for 9 trending topics the list holds entries 0 to 5. subList
            // returns a view backed by the Vector.
            mHotTopics = models.subList(0, models.size() < 6 ? models.size() : 6);
            onFollowersChanged();
          }
        }

        @Override
        public Loader<GenericLoader.LoaderResults<ItemCollection>> onCreateLoader(int id, Bundle args) {
          // The trending collection id comes from the policy model.
          return new HotTopicsLoader(getActivity(), args, PolicyManager.get().getModel().getTrendingTopicsId());
        }
      };

  private final LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<List<MetricsModel>>> mSuggestedCallbacks =
      new LoaderManager.LoaderCallbacks<GenericLoader.LoaderResults<List<MetricsModel>>>() {

        @Override
        public void onLoaderReset(Loader<GenericLoader.LoaderResults<List<MetricsModel>>> loader) {

        }

        @Override
        public void onLoadFinished(Loader<GenericLoader.LoaderResults<List<MetricsModel>>> loader,
            GenericLoader.LoaderResults<List<MetricsModel>> data) {
          // Accepted only once. Errors are just logged and leave the list empty, so a later
          // successful delivery can still fill it.
          if (mSuggestedItems == null || mSuggestedItems.size() <= 0) {
            if (data != null && data.results != null) {
              Vector<FollowModel> models = new Vector<>();
              for (MetricsModel work : data.results) {
                String id = work.id;

                // The top stories id is excluded from suggestions.
                if (id != null && !id.equals(PolicyManager.get().getModel().getTopStoriesId())) {
                  SuggestionModel smodel = new SuggestionModel(work.name, id, getString(R.string.my_news_suggestions_for_you));
                  models.add(smodel);
                }

              }
              mSuggestedItems = models;
              onFollowersChanged();
            } else if (data != null && data.error != null) {
              BBCLog.e(TAG, "Error getting suggested items", data.error);
            }
          }
        }

        @Override
        public Loader<GenericLoader.LoaderResults<List<MetricsModel>>> onCreateLoader(int id, Bundle args) {
          return new SuggestedTopicsLoader(getActivity(), args);
        }
      };

  @EventBus.EventMethod
  public void onLocationResultsChanged(LocationSuggestionEvent location) {
    if (location.hasFailed()) {
      mLocationFailed = true;
    } else if (location.getSuggestions() != null) {

      synchronized (mLocationBasedItems) {
        mLocationBasedItems.clear();

        for (LocalNewsModel model : location.getSuggestions()) {
          mLocationBasedItems.add(new SuggestionModel(model.name, model.id, mLocalNewsTitle));
        }
      }
    }
    onFollowersChanged();
  }

  @Override
  public String getTitle() {
    return getString(R.string.navigation_follow);
  }

  @Override
  public boolean canScrollVertically(int i) {
    return true;
  }

  @Override
  protected void potentiallyReportPageView(ItemContent content, String counterName, String pageType, HashMap<String, String> additionalLabels) {
    if (getParentFragment() != null && ((FollowScreenTabFragment) getParentFragment()).isNotShowingSplitView()
        && !((FollowScreenTabFragment) getParentFragment()).hasSentPageViewEvent() && !isDetached()) {
      super.potentiallyReportPageView(content, counterName, pageType, additionalLabels);
    }
  }

  @Override
  public void scrollToTop() {
    if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
      mRecyclerView.smoothScrollToPosition(0);
    }
  }

  /**
   * Equality delegates to the model, which is how contains and indexOf find a topic's row.
   */
  static class ModelHolder extends Holder {
    public final FollowModel model;

    public ModelHolder(FollowModel model) {
      this.model = model;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      ModelHolder that = (ModelHolder) o;

      if (model != null ? !model.equals(that.model) : that.model != null) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return model != null ? model.hashCode() : 0;
    }
  }

  /**
   * Equality is by header text.
   */
  private static class HeaderHolder extends Holder {
    public final String header;

    public HeaderHolder(String header) {
      this.header = header;
    }

    @Override
    public int hashCode() {
      return this.header.hashCode();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      HeaderHolder that = (HeaderHolder) o;

      if (header != null ? !header.equals(that.header) : that.header != null) return false;

      return true;
    }
  }

  /**
   * Common base type, so headers and topics can share one list.
   */
  private static class Holder {

  }

  /**
   * Reads the fragment's mItems directly, so replacing that field changes what the adapter sees
   * even before any notify call.
   */
  protected class TopicsAdapter extends RecyclerView.Adapter<FollowScreenViewHolder> {

    private LayoutInflater mLayoutInflater;

    public TopicsAdapter() {
      // Stable ids let the animator match rows across a full notifyDataSetChanged.
      setHasStableIds(true);
    }

    public Holder getItem(int position) {
      return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Positions past the end of the list fall back to the position itself as the id.
      if (mItems.size() <= position) {
        //Positions beyond the current list fall back to the position itself
        return position;
      }
      Holder item = getItem(position);
      // Headers are identified by the hash of their text and topics by the hash of their id.
      return item instanceof HeaderHolder ? ((HeaderHolder) item).header.hashCode() : ((ModelHolder) item).model.getId()
          .hashCode();
    }

    private void bindGroupView(String suggestion, View convertView) {
      TextView tv = (TextView) convertView.findViewById(R.id.text);
      tv.setText(suggestion);
      tv.setContentDescription(mTopicHeadingString + suggestion);

      // The spinner shows only on the local-news header, and only while no location items exist.
      if (mLocalNewsTitle.equals(suggestion) && mLocationBasedItems.size() == 0) {
        convertView.findViewById(R.id.progress).setVisibility(View.VISIBLE);
      } else {
        convertView.findViewById(R.id.progress).setVisibility(View.GONE);
      }
    }

    private void bindItemView(final ModelHolder model, View convertView) {
      View addView = convertView.findViewById(R.id.button_add);
      View tickView = convertView.findViewById(R.id.button_tick);
      // Views are recycled, so the add button is shown and the tick hidden on every bind.
      if (addView != null && tickView != null) {
        addView.setVisibility(View.VISIBLE);
        tickView.findViewById(R.id.button_tick).setVisibility(View.GONE);

        ((TextView) convertView.findViewById(R.id.text)).setText(model.model.getName());
        convertView.setOnClickListener(v -> {
          if (mIsGoingToNotify) {
            return;
          }
          // The follow manager's limit is checked before anything changes; if it is reached, a
          // snackbar explains and the row stays.
          if (!BBCNewsApp.get().getFollowManager().canFollowMore()) {
            BBCSnackbar.make(v, R.string.too_many_followed, 0).show();
            return;
          }

          HashMap<String, String> labels = new HashMap<>();
          labels.put("topic_name", model.model.getName());
          labels.put("topic_id", model.model.getId());
          BBCNewsApp.get().getAnalyticsManager().sendAction("click", "add-topic", labels);

          if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled()) {
            Toast.makeText(getActivity(), getString(R.string.followed, model.model.getName()), Toast.LENGTH_SHORT).show();
          }
          // The tapped model is stored on the view. Each bind clears it, so a recycled row holds
          // no stale model.
          v.setTag(R.id.tag_follow_model, model.model);
          int idx = mItems.indexOf(model);
          if (idx >= 0) {
            mIsGoingToNotify = true;
            getHandler().removeCallbacks(mNotifyRunnable);
            //If the group consists of just one item then we also remove the header
            if (isPositionLastInGroup(idx)) {
              mItems.remove(idx - 1);
              mAdapter.notifyItemRemoved(idx - 1);
              idx--;
            }
            mItems.remove(model);
            mAdapter.notifyItemRemoved(idx);
            // The full refresh runs after the removal animation, and taps stay blocked until then.
            getHandler().postDelayed(mNotifyRunnable, DELETE_PERIOD + 200);
          }
        });
        if (getActivity() != null) {
          convertView.setContentDescription(getString(R.string.follow, model.model.getName()));
        }

        convertView.setTag(R.id.tag_follow_model, null);
      }
    }

    /**
     * True when neither neighbouring row is a topic, meaning this topic is the only one between
     * two headers or the list's edges.
     */
    private boolean isPositionLastInGroup(int position) {
      return !((position - 1 >= 0 && mItems.get(position - 1) instanceof ModelHolder) || (position + 1 < mItems.size() && mItems.get(
          position + 1) instanceof ModelHolder));
    }

    @Override
    public int getItemViewType(int position) {
      Holder item = getItem(position);
      // View type 0 is a header and 1 is a topic; onCreateViewHolder inflates the layout that
      // matches.
      return item instanceof HeaderHolder ? 0 : 1;
    }

    @Override
    public FollowScreenViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // Created lazily from the activity on first use.
      if (mLayoutInflater == null) {
        mLayoutInflater = LayoutInflater.from(getActivity());
      }
      return viewType == 0 ? new FollowScreenViewHolder(
          mLayoutInflater.inflate(R.layout.fragment_follow_header_listitem, viewGroup, false)) : new FollowScreenViewHolder(
          mLayoutInflater.inflate(R.layout.fragment_follow_addtopics_listitem, viewGroup, false));
    }

    @Override
    public int getItemCount() {
      return mItems.size();
    }

    @Override
    public void onBindViewHolder(FollowScreenViewHolder viewHolder, int i) {
      // Guards against positions past the current list.
      if (i < getItemCount()) {
        Holder item = getItem(i);
        if (item instanceof HeaderHolder) {
          bindGroupView(((HeaderHolder) item).header, viewHolder.itemView);
        } else {
          bindItemView((ModelHolder) item, viewHolder.itemView);
        }
      }
    }
  }

  private static class FollowScreenViewHolder extends RecyclerView.ViewHolder {
    public FollowScreenViewHolder(View itemView) {
      super(itemView);
    }
  }
}
