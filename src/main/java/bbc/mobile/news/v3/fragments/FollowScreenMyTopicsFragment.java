/*
 * Shows the user's followed topics in a reorderable list whose rows can be dragged to new places
 * or tapped to unfollow. The fragment copies the follow manager's list into mItems, redraws when
 * the manager reports changes, and passes drags back to the manager through a posted reorder call.
 * A tap only marks a row; DeletingRunnable waits two seconds for a second tap that undoes it, then
 * removes the row and unfollows the topic, skipping the wait when accessibility is on. mLock
 * serialises every change to mItems and to the deletion state. Pending removals are flushed when
 * the fragment pauses or is hidden.
 */
package bbc.mobile.news.v3.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.analytics.BaseAnalyticsManager;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.managers.FollowersChangedListener;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.SuggestionModel;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.util.FollowScreenItemAnimator;
import bbc.mobile.news.v3.view.VerticalOnlyListViewReorderable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FollowScreenMyTopicsFragment extends RecyclerViewFragment implements VerticalOnlyListViewReorderable.DropListener, FollowersChangedListener {
	/**
	 * Rows the adapter shows: a private copy of the followed list, reordered by drops and shrunk
	 * by committed deletions before the manager reports back.
	 */
	private List<FollowModel> mItems;
	private TopicsAdapter mAdapter;

	private final DeletingRunnable mDeletingRunnable = new DeletingRunnable();

    /**
     * Guards mItems and the pending and committed deletion fields, which drops, follower callbacks
     * and the delayed commit all touch.
     */
    private final Object mLock = new Object();

    /**
     * Set by any drop between different positions, so onDestroy sends at most one reorder
     * analytics action per fragment instance.
     */
    private boolean mDidReorder = false;
    private FollowScreenItemAnimator mAnimator;


	public FollowScreenMyTopicsFragment() {
		// Required empty public constructor
	}

	public static FollowScreenMyTopicsFragment newInstance() {
		return new FollowScreenMyTopicsFragment();
	}

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_collection_reorderable;
    }

	private List<FollowModel> getItemsToDisplay() {
		return BBCNewsApp.get().getFollowManager().getFollowed();
	}

	@Override
	public void onDrop(final int from, final int to) {
        synchronized (mLock)
        {
            // A drop onto its own position changes nothing and is not counted as a reorder.
            if (from == to)
            {
                return; //don't allow for replacing
            }

            mDidReorder = true;

            if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled())
            {
                // When moving down, the row at to (clamped to the last index) is read before the
                // move, so it is the one the dropped topic ends up below.
                if (to > from)
                {
                    final FollowModel droppedModel = mItems.get(Math.min(to, mItems.size() - 1));
                    Toast.makeText(getActivity(), getString(R.string.moved_below, droppedModel.getName()), Toast.LENGTH_SHORT).show();
                }
                else {
                    Toast.makeText(getActivity(), getString(R.string.moved_above, mItems.get(to).getName()), Toast.LENGTH_SHORT).show();
                }

            }

            // A drop past the end is clamped to the last row; e.g. with three rows, from 0 to 5
            // gives newPos 2, so [A,B,C] becomes [B,C,A].
            int newPos = to;

            if (newPos >= mItems.size())
            {
                newPos = mItems.size() - 1;
            }
            // With no rows the clamp above gives -1, so stop before removing anything.
            if (mItems.size() == 0) {
                return;
            }
            FollowModel m = mItems.remove(from);
            mItems.add(newPos, m);

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // The manager gets the raw from and to, not the clamped newPos, and only after the
            // local list and adapter have already moved.
            getHandler().post(() -> BBCNewsApp.get().getFollowManager().reorder(from, to));
        }
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created before any view exists, so onViewCreated and onFollowersChanged can rely on it.
		mAdapter = new TopicsAdapter();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The layout's list must be a VerticalOnlyListViewReorderable, otherwise this cast throws.
		VerticalOnlyListViewReorderable v = (VerticalOnlyListViewReorderable) mRecyclerView;
		v.setDropListener(this);

		// Follower updates arrive only between onStart and onStop; onViewCreated, which runs
		// earlier, does its own first refresh.
		BBCNewsApp.get().getFollowManager().registerListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		BBCNewsApp.get().getFollowManager().unregisterListener(this);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDidReorder)
        {
            BBCNewsApp.get().getAnalyticsManager().sendAction("topic", "reorder", BaseAnalyticsManager.AnalyticsEventsHelper.<String, String>emptyLabelMap());
        }
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setEmptyLayoutId(R.layout.emptyview_my_topics);

        // Remove animations last 200 ms; onFollowersChanged checks isRunning so it does not scroll
        // during one.
        mAnimator = new FollowScreenItemAnimator(false, this);
        mAnimator.setRemoveDuration(200);
        mRecyclerView.setItemAnimator(mAnimator);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Only the first row gets extra top space, equal to the standard horizontal
                // margin.
                if (parent.getChildPosition(view) == 0)
                    outRect.top += parent.getResources().getDimensionPixelSize(R.dimen.standard_horizontal_margin);
            }
        });

		// First fill of mItems: it is still null here, so the list is copied without a change
		// notification and then the empty or content view is chosen.
		onFollowersChanged();
		potentiallyReportPageView("news.personalisation.manage_topics.page", "personalisation");
	}

	public void onEventTopicAddFinished(SuggestionModel item) {
        mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
	}

	@Override
	public void onResume() {
		super.onResume();

		potentiallyReportPageView("news.personalisation.manage_topics.page", "personalisation");
	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		potentiallyReportPageView("news.personalisation.manage_topics.page", "personalisation");

        // Leaving the tab settles any tapped rows instead of leaving them waiting for undo.
        if (!isVisibleToUser)
		{
			mDeletingRunnable.unfollowAnyPendingDeletions();
		}
	}

    @Override
    public void onFollowersChanged() {
        synchronized (mLock)
        {
            final List<FollowModel> models = getItemsToDisplay();
            // Scroll only when the list grew and no remove animation runs; both lists must exist
            // to compare sizes.
            final boolean scrollToBottom = (models != null && mItems != null && models.size() > mItems.size() && !mAnimator.isRunning());
            boolean notify = false;

            if (models != null && mItems != null) {
                // First scan: each current row must equal the new row at the same index; e.g.
                // [A,B,C] against [A,C] fails at B and sets notify.
                int i = 0;
                for (final FollowModel m : mItems) {
                    if (i < models.size() && models.get(i).equals(m))
                        i++;
                    else {
                        notify = true;
                        break;
                    }
                }

                // Second scan: every new model must already be in mItems and the new list no
                // longer; e.g. [A,B] against [A,B,C] fails at C because i has reached 2.
                i = 0;
                for (final FollowModel m : models) {
                    if (i < mItems.size() && mItems.contains(m))
                        i++;
                    else {
                        notify = true;
                        break;
                    }
                }
            }

            // only recreate the list if different
            if (models == null || mItems == null || !mItems.equals(models)) {
                // The copy keeps local moves and removals off the manager's list; a null result
                // leaves an empty list.
                mItems = new ArrayList<>(models == null ? Collections.emptyList() : models);
            }

            if (notify) {
                mAdapter.notifyDataSetChanged();
            }

            if (scrollToBottom && mRecyclerView != null && mItems.size() > 0) {
                mRecyclerView.smoothScrollToPosition(mItems.size() - 1);
            }

            // The choice follows the adapter's count, which reads the mItems just set.
            if (mAdapter.isEmpty())
                showEmpty();
            else
                showContentImmediate(R.id.recyclerview);
        }
    }

    /**
     * Styles a row for three states: normal, marked (undo shown, tick and grab_handle hidden but
     * still taking space) and committed (as marked, without undo). A null displayText keeps the
     * row's current text, which the committed case uses.
     */
    private void formatSelection(final View v, final boolean isMarkedForDeletion, final boolean isDeletionCommitted, final String displayText) {
		if (v != null) {
			final View deleteButton = v.findViewById(R.id.grab_handle);
			final View undoButton = v.findViewById(R.id.button_undo);
            final View tickButton = v.findViewById(R.id.button_tick);
			final TextView tv = (TextView) v.findViewById(R.id.text);
			final View container = v.findViewById(R.id.container);


			container.setBackgroundResource(
                    isMarkedForDeletion ?
                            R.drawable.follow_listitem_darkened_background : R.drawable.view_digest_divider_bottom
            );
			undoButton.setVisibility(
                    isMarkedForDeletion && !isDeletionCommitted ? View.VISIBLE : View.GONE
            );
            tickButton.setVisibility(isMarkedForDeletion ? View.INVISIBLE : View.VISIBLE);
			deleteButton.setVisibility(
                    isMarkedForDeletion ? View.INVISIBLE : View.VISIBLE
            );

			// Marked rows draw their text in the separator colour, others in black.
			tv.setTextColor(
                    isMarkedForDeletion ? mThemedContext.getResources().getColor(R.color.item_separator) :
                            mThemedContext.getResources().getColor(android.R.color.black)
            );

			if (displayText != null) {
				tv.setText(displayText);
			}

            // Marked rows get the undo label in front of the unfollow description given to
            // accessibility services.
            String undo = "";
            if (isMarkedForDeletion)
            {
                undo = getString(R.string.undo) + " ";
            }

            if (getActivity() != null)
            {
                v.setContentDescription(undo + getString(R.string.unfollow, displayText != null ? displayText : tv.getText()));
            }
        }
	}

	public void unfollowCommittedModel() {
		mDeletingRunnable.unfollowCommittedModel();
	}

    @Override
	public void onPause() {
		// Pending and committed rows are unfollowed before pausing, so a tapped row is not left
		// waiting on the undo timer.
		mDeletingRunnable.unfollowAnyPendingDeletions();
		super.onPause();
	}

	@Override
	public String getTitle() {
		return getString(R.string.navigation_follow);
	}

	/**
	 * Binds mItems rows and turns each tap into a mark or undo through DeletingRunnable; it reads
	 * the fragment's mItems directly, so it must be notified after each change to that list.
	 */
	protected class TopicsAdapter extends RecyclerView.Adapter<FollowScreenViewHolder> {
		private static final int DELETE_PERIOD = 200;

		private LayoutInflater mInflater;

		/**
		 * Set for DELETE_PERIOD ms after a handled tap, so a fast double tap is not read as mark
		 * then undo.
		 */
		private boolean mBlockUi = false;

		private final Runnable mUnblockUiRunnable = () -> mBlockUi = false;

		@Override
		public int getItemCount() {
			return mItems == null ? 0 : mItems.size();
		}

		public FollowModel getItem(final int j) {
            return mItems.get(j);
		}

		@Override
		public long getItemId(final int i) {
			return (long) mItems.get(i).hashCode();
		}

		@Override
		public FollowScreenViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			if (mInflater == null)
				mInflater = LayoutInflater.from(parent.getContext());

			View v = mInflater.inflate(R.layout.fragment_follow_mytopics_listitem, parent, false);
			return new FollowScreenViewHolder(v);
		}

		@Override
		public void onBindViewHolder(final FollowScreenViewHolder holder, final int position) {
			View v = holder.itemView;

			// Positions past the end of mItems leave the view unbound.
			if (position < mItems.size()) {
				final FollowModel m = getItem(position);

				// The tag lets findViewWithTag find this row from its model, and lets the click
				// handler read the row's current model rather than the one bound first.
				v.setTag(m);
				// Clears any horizontal offset a recycled view may still carry.
				v.setTranslationX(0);
				formatSelection(v, mDeletingRunnable.isModelSelectedForDeletion(m), false, m.getName());

				v.setOnClickListener(v1 -> {
                    if (!mBlockUi) {
                        mBlockUi = true;
                        mDeletingRunnable.markForDeletion((FollowModel) v1.getTag());
                        getHandler().postDelayed(mUnblockUiRunnable, DELETE_PERIOD);
                    }
                });

                v.setVisibility(View.VISIBLE);

            }
        }

        public boolean isEmpty() {
            return getItemCount() == 0;
        }

		@Override
		public int getItemViewType(int row) {
			// Every row uses the single view type held in VIEW_TYPES.
			return VIEW_TYPES[0];
		}

        private final Integer[] VIEW_TYPES = {14};
        public Integer[] getViewTypeIds() {return VIEW_TYPES; }
	}

    private class FollowScreenViewHolder extends RecyclerView.ViewHolder {
        public FollowScreenViewHolder(View itemView) {
            super(itemView);
        }
    }

	/**
	 * Runs the two-step unfollow: a tapped model stays pending until the undo window ends or
	 * another row is tapped, then it is committed, which removes its row and unfollows it. At most
	 * one model is pending at a time. Example: tap A, tap A again within 2000 ms, and A is
	 * restored; tap A, then B, and A is committed at once while B starts its own window.
	 */
	public class DeletingRunnable implements Runnable {
		private static final int UNDO_PERIOD_MILLIS = 2000;

		private FollowModel mPendingModelToUnfollow;
		private FollowModel mCommittedModelToUnfollow;

		public boolean isModelSelectedForDeletion(final FollowModel model) {
            synchronized (mLock) {
                // Compares by id, so another instance of the same topic still counts as selected.
                return mPendingModelToUnfollow != null && mPendingModelToUnfollow.getId().equals(model.getId());
            }
		}

		public void markForDeletion(final FollowModel model) {
			if (isModelSelectedForDeletion(model)) {
				undoDeletion(model);
			} else {
				// Settles any earlier pending model before marking this one.
				commitAnyPendingDeletion();

                synchronized (mLock)
                {
                    mPendingModelToUnfollow = model;
                    formatSelection(mRecyclerView.findViewWithTag(mPendingModelToUnfollow), true, false, model.getName());
                }

				// With accessibility on there is no undo window; the model is committed straight
				// away.
				if (!BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled()) {
					getHandler().postDelayed(this, UNDO_PERIOD_MILLIS);
				} else {
					commitAnyPendingDeletion();
				}
			}
		}

		public void undoDeletion(final FollowModel model) {
			// Cancels the scheduled commit before restoring the row's normal look.
			getHandler().removeCallbacks(this);
			synchronized (mLock)
			{
                if (mPendingModelToUnfollow != null) {
                    formatSelection(mRecyclerView.findViewWithTag(mPendingModelToUnfollow), false, false, model.getName());
                    mPendingModelToUnfollow = null;
                }
			}
		}

		/**
		 * Unlike a commit, this unfollows without taking the row out of mItems; the full refresh
		 * is posted only when a view exists.
		 */
		public void unfollowAnyPendingDeletions() {
			unfollowPendingModel();
			unfollowCommittedModel();
            if (getView() != null)
            {
                getView().post(mNotifyRunnable);
            }
		}

		private void unfollowPendingModel() {
			synchronized (mLock)
			{
                if (mPendingModelToUnfollow != null) {

					// Remove-topic analytics is sent here and in unfollowCommittedModel;
					// commitAnyPendingDeletion sends none.
					final HashMap<String, String> labels = new HashMap<>();
					labels.put("topic_name", mPendingModelToUnfollow.getName());
					labels.put("topic_id", mPendingModelToUnfollow.getId());

					BBCNewsApp.get().getAnalyticsManager().sendAction("click", "remove-topic", labels);
					BBCNewsApp.get().getFollowManager().unfollow(mPendingModelToUnfollow);
                    mPendingModelToUnfollow = null;
                }
			}
		}

		public void unfollowCommittedModel() {
			synchronized (mLock)
			{
                if (mCommittedModelToUnfollow != null) {

					final HashMap<String, String> labels = new HashMap<>();
					labels.put("topic_name", mCommittedModelToUnfollow.getName());
					labels.put("topic_id", mCommittedModelToUnfollow.getId());

					BBCNewsApp.get().getAnalyticsManager().sendAction("click", "remove-topic", labels);
					BBCNewsApp.get().getFollowManager().unfollow(mCommittedModelToUnfollow);
                    mCommittedModelToUnfollow = null;
                }
			}
		}

		private void commitAnyPendingDeletion() {
			// Cancels the timer, since this call settles the pending model now.
			getHandler().removeCallbacks(this);
			synchronized (mLock)
			{
                if (mPendingModelToUnfollow != null) {
                    final View listViewEntry = mRecyclerView.findViewWithTag(mPendingModelToUnfollow);
                    // A model no longer in mItems stays pending and nothing is removed.
                    final int position = mItems.indexOf(mPendingModelToUnfollow);
                    // If the pending model has been removed elsewhere, don't blow up
                    if (position != -1) {
                        if (listViewEntry != null) {
                            // Disable the onClickListener so we don't get any double-push bugs
                            listViewEntry.setOnClickListener(null);
                            // Shows the row as committed, without undo, keeping its current text.
                            formatSelection(listViewEntry, true, true, null);
                            mCommittedModelToUnfollow = mPendingModelToUnfollow;
                            // Drops any queued full refresh so it does not override the
                            // item-removed notification below.
                            getHandler().removeCallbacks(mNotifyRunnable);

                            mItems.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            // If the manager calls onFollowersChanged on this thread, re-entering
                            // mLock is allowed because Java monitors are reentrant.
                            BBCNewsApp.get().getFollowManager().unfollow(mCommittedModelToUnfollow);
                            mPendingModelToUnfollow = null;
                        } else {
                            // The row is off screen, so the same removal runs without restyling a
                            // view.
                            mCommittedModelToUnfollow = mPendingModelToUnfollow;
                            getHandler().removeCallbacks(mNotifyRunnable);

                            mItems.remove(position);
                            mAdapter.notifyItemRemoved(position);
                            BBCNewsApp.get().getFollowManager().unfollow(mCommittedModelToUnfollow);
                            mPendingModelToUnfollow = null;
                        }

                        // With accessibility on, the removal is announced in a toast.
                        if (BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled() && getActivity() != null && mCommittedModelToUnfollow != null)
						{
							Toast.makeText(getActivity(), getString(R.string.unfollowed, mCommittedModelToUnfollow.getName()), Toast.LENGTH_SHORT).show();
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

	/**
	 * Posted to the view by unfollowAnyPendingDeletions and cancelled by each commit.
	 */
	private final Runnable mNotifyRunnable = ()-> {
        if (mAdapter != null)
        {
            mAdapter.notifyDataSetChanged();
        }
    };

	@Override
	public boolean canScrollVertically(final int i) {
		return true;
	}

    /**
     * The parent must be a FollowScreenTabFragment or the casts throw; reports go on only when the
     * parent is not in split view and has not sent its own page view.
     */
    @Override
    protected void potentiallyReportPageView(final ItemContent item, final String counterTitle, final String pageType, final HashMap<String, String> inputExtraData) {
		// The personalisation tab / home content page handles it's own page views.
        if (getParentFragment() != null && ((FollowScreenTabFragment) getParentFragment()).isNotShowingSplitView() && !((FollowScreenTabFragment) getParentFragment()).hasSentPageViewEvent() && !isDetached()) {
            super.potentiallyReportPageView(item, counterTitle, pageType, inputExtraData);
        }
    }

	@Override
	public void scrollToTop() {
		// Skips the scroll until the list and its adapter are set up.
		if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.smoothScrollToPosition(0);
		}
	}
}
