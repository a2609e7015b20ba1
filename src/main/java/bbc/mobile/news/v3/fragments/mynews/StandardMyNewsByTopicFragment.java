/*
 * Shows followed topics as a grid in which each topic header is followed by a capped number of
 * story cells, plus a toggle that reveals or hides extra stories. The fragment reads the column
 * and row counts in onCreate; their product is the story cap that the adapter uses whenever it
 * builds or trims a topic's cells. The adapter keeps one flat mHolders list of headers, loading
 * rows, stories and toggles. Every insert or removal in that list is reported through the matching
 * notifyItemRange call, so list indices and adapter positions must stay in step.
 */
package bbc.mobile.news.v3.fragments.mynews;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.view.ItemLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class StandardMyNewsByTopicFragment extends BaseMyNewsByTopicFragment
{
	private static final String TAG = StandardMyNewsByTopicFragment.class.getSimpleName();
	private int mRows;

	public StandardMyNewsByTopicFragment()
	{
		super();
	}

	public static StandardMyNewsByTopicFragment newInstance() {
		return new StandardMyNewsByTopicFragment();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Story holders take one column each; every other holder that is present spans all
		// mColumns, so headers, loading rows and toggles fill a full row.
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				BaseMyNewsAdapter.Holder h = mAdapter.getHolderAtPosition(position);
				if(h != null && !(h instanceof BaseMyNewsAdapter.ItemContentHolder))
					return mColumns;
				else
					return 1;
			}
		});
		// Measures the first laid-out item view and sets the loader height to twice that height.
		// The listener is removed only once that value is positive and the SDK is above
		// JELLY_BEAN, so on older devices it keeps running on every layout pass.
		this.mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if(mRecyclerView == null || mRecyclerView.findViewById(R.id.itemview_root) == null) return;
				StandardMyNewsByTopicFragment.this.loaderBestHeightEstimate = 2*(mRecyclerView.findViewById(R.id.itemview_root).getMeasuredHeight());

				if(loaderBestHeightEstimate > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
					mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.mColumns = this.getResources().getInteger(R.integer.my_news_columns_count);
		this.mRows = this.getResources().getInteger(R.integer.my_news_row_count);
	}

	@Override
	protected BaseMyNewsAdapter createAdapter() {
		return new StandardMyNewsAdapter(LayoutInflater.from(getActivity()));
	}

	/**
	 * Pools up to ten recycled views each for the two twin-item view types created in
	 * onCreateViewHolder.
	 */
	@Override
	protected RecyclerView.RecycledViewPool getRecycledViewPool() {
		RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

		pool.setMaxRecycledViews(4, 10);
		pool.setMaxRecycledViews(5, 10);

		return pool;
	}

	@Override
	protected String getAnalyticsCounterName() {
		return "news.mynews.topic.page";
	}

	public class StandardMyNewsAdapter extends BaseMyNewsAdapter {
		StandardMyNewsAdapter(LayoutInflater layoutInflater) {
			super(layoutInflater);
		}

		@Override
		public MyNewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			MyNewsViewHolder holder;

			switch (viewType) {
				case ShowMoreHolder.VIEW_TYPE: {
					View itemView = mLayoutInflater.inflate(R.layout.view_module_myn_showmore, viewGroup, false);
					holder = new MyNewsViewHolder(itemView, viewType);
					((ImageView)holder.itemView.findViewById(R.id.more_icon)).getDrawable().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
					((ImageView)holder.itemView.findViewById(R.id.less_icon)).getDrawable().mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
					break;
				}
				case 4: {
					ItemLayout itemLayout = new ItemLayout(viewGroup.getContext());
					itemLayout.setLayoutResId(R.layout.module_my_news_twin_itemview);

					holder = new MyNewsViewHolder(itemLayout, viewType);
					break;
				}
				case 5: {
					ItemLayout itemLayout = new ItemLayout(viewGroup.getContext());
					itemLayout.setLayoutResId(R.layout.module_my_news_twin_itemview_inverse);

					holder = new MyNewsViewHolder(itemLayout, viewType);
					break;
				}
				default:
					holder = super.onCreateViewHolder(viewGroup, viewType);
					break;
			}

			return holder;
		}

		@Override
		public synchronized void addChildrenForModel(BaseMyNewsAdapter.FollowModelHolder fm, ItemCollection ftc, boolean notify) {
			super.addChildrenForModel(fm, ftc, notify);
			int fmIdx = mHolders.indexOf(fm);

			if(fmIdx > 0) {
				int index = fmIdx + 1;
				List<ItemContentHolder> children = new ArrayList<>();
				int i =0;
				List<ItemContent> stories = getStories(ftc);

				for(ItemContent c : stories) {
					// The passed-in index i is each story's position within the topic, counting
					// from 0.
					if(children.size() == mColumns*mRows) break;
					ItemContentHolder holder = new ItemContentHolder(c, ftc, fm.followModel, i);
					children.add(holder);
					i++;
				}

				int countRemoved  = 0;

				// A loading placeholder right after the header is dropped first, so the following
				// scan starts on the old stories.
				if(mHolders.size() > index && mHolders.get(index) instanceof LoadingHolder) {
					BBCLog.d(TAG, "Removing loading view at idx " + index);
					mHolders.remove(index);
					countRemoved++;
				}

				// Removes the old run of story and toggle holders and stops at the next non-story
				// holder, which is normally the next topic's header.
				if(mHolders.size() > index && (mHolders.get(index) instanceof ItemContentHolder || mHolders.get(index) instanceof ShowMoreHolder)) {
					ListIterator<Holder> it = mHolders.listIterator(index);

					while(it.hasNext()) {
						Holder h = it.next();

						if(!(h instanceof ItemContentHolder) && !(h instanceof ShowMoreHolder))
							break;

						countRemoved++;
						it.remove();
					}
				}
				BBCLog.d(TAG, "Removing excess view at idx " + index + " with count " + (countRemoved - 1));
				if(notify && countRemoved > 0) {
					notifyItemRangeRemoved(index, countRemoved);
				}

				BBCLog.d(TAG, "adding view at idx " + index + " with count " + getVisibleCount(children));

				// Recomputes the header position after the removals, then inserts the new stories
				// directly below the header.
				int idx = mHolders.indexOf(fm) + 1;
				int count = getVisibleCount(children);
				mHolders.addAll(idx, children);
				if(stories.size() > mColumns * mRows) {
					// The toggle goes after the last inserted story, and count grows by one so the
					// insert notification covers it.
					mHolders.add(children.size() + idx, new ShowMoreHolder(fm.followModel));
					count++;
				}


				if(notify) {
					notifyItemRangeInserted(index, count);
				}

			}
		}

		@Override
		protected void bindViewHolderByViewType(MyNewsViewHolder holder, final int position){
			switch (holder.viewType) {
				case ShowMoreHolder.VIEW_TYPE: {
					final ShowMoreHolder h = (ShowMoreHolder)mHolders.get(position);
					if (h.isShowingMore) {
						((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.less);
						holder.itemView.findViewById(R.id.more_icon).setVisibility(View.GONE);
						holder.itemView.findViewById(R.id.less_icon).setVisibility(View.VISIBLE);
					} else {
						((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.more);
						holder.itemView.findViewById(R.id.more_icon).setVisibility(View.VISIBLE);
						holder.itemView.findViewById(R.id.less_icon).setVisibility(View.GONE);
					}

					// The click listener reads the shared holder h, so the expanded state survives
					// rebinding. It recomputes the adapter position on each click instead of
					// relying on the bound position.
					holder.itemView.setOnClickListener(v -> {
						if (h.isShowingMore) {
							CommonManager.get().getAnalyticsManager().sendClickAction("show-less", Echo.AnalyticsEventsHelper.emptyLabelMap());
							h.isShowingMore = false;
							int removed = 0;
							int idx = 0;

							// Walks upward from the toggle to find its topic header. The loop
							// stops before index 0, so a header there leaves idx at 0.
							for(int i=holder.getPosition();i>0;i--) {
								final Holder h1 = mHolders.get(i);

								if(h1 instanceof BaseMyNewsAdapter.FollowModelHolder) {
									idx = i;
									break;
								}
							}

							int count = 0;

							ListIterator<Holder> it = mHolders.listIterator(idx + 1);

							while(it.hasNext()) {
								Holder h1 = it.next();

								if(!(h1 instanceof BaseMyNewsAdapter.ItemContentHolder))
									break;

								count++;
								// Keeps the first mColumns*mRows stories and removes the rest. The
								// removed stories sat directly above the toggle, so the removed
								// range ends just before it.
								if (count > mColumns * mRows) {
									it.remove();
									removed++;
								}
							}
							notifyItemRangeRemoved(holder.getPosition() - removed, removed);
							((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.more);
							holder.itemView.findViewById(R.id.more_icon).setVisibility(View.VISIBLE);
							holder.itemView.findViewById(R.id.less_icon).setVisibility(View.GONE);
						} else {
							CommonManager.get().getAnalyticsManager().sendClickAction("show-more", Echo.AnalyticsEventsHelper.emptyLabelMap());
							h.isShowingMore = true;
							int madeVisible = 0;
							ItemCollection c = mMap.get(h.followModel);
							List<ItemContent> items = getStories(c);
							if (items.size() > mColumns * mRows) {
								// Takes at most one more page of stories. For example, with a cap
								// of 6 and 15 stories, this reveals stories 6 to 11; with 9
								// stories, it reveals only 6 to 8.
								List<ItemContent> subItems = items.subList(
										Math.min(mColumns * mRows, items.size()),
										Math.min(mColumns * (2 * mRows), items.size()));

								for (ItemContent content : subItems) {
									if(content == null) {
										break;
									}
									// Each story is inserted just before the toggle, so the
									// stories stay in order and the toggle moves down. The index
									// passed continues on from the cap.
									mHolders.add(mHolders.indexOf(h), new ItemContentHolder(content, c, h.followModel, (mColumns * mRows) + madeVisible));
									madeVisible++;
								}
							}
							// The toggle's old position is where the first revealed story now
							// sits.
							notifyItemRangeInserted(holder.getPosition(), madeVisible);
							((TextView)holder.itemView.findViewById(R.id.showmore_title)).setText(R.string.less);
							holder.itemView.findViewById(R.id.more_icon).setVisibility(View.GONE);
							holder.itemView.findViewById(R.id.less_icon).setVisibility(View.VISIBLE);
						}
					});
					break;
				}
				default:
					super.bindViewHolderByViewType(holder, position);
					break;
			}
		}

		@Override
		public long getItemId(int position) {
			Holder h = mHolders.get(position);

			// The toggle's id comes from its topic id, so each topic's toggle keeps one id across
			// rebuilds.
			if(h instanceof ShowMoreHolder)
				return h.followModel.getId().hashCode();

			return super.getItemId(position);
		}

		public class ShowMoreHolder extends Holder {
			/**
			 * Toggled only by the click listener; binding reads it to choose the text and which
			 * icon is visible.
			 */
			boolean isShowingMore = false;
			/**
			 * Kept apart from view types 4 and 5 so that onCreateViewHolder can tell the toggle
			 * layout from the twin-item layouts.
			 */
			public static final int VIEW_TYPE = 100;

			public ShowMoreHolder(FollowModel fm) {
				super(fm);
			}

			@Override
			public int getViewType() {
				return ShowMoreHolder.VIEW_TYPE;
			}
		}
	}
}
