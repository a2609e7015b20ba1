/*
 * Supplies a list adapter with exactly one disabled row holding two tabs, one for live updates and
 * one for key points. Tapping the tab for the page not shown advances the ViewFlipper to its next
 * ListView. Before the switch, it records the current list's scroll position so the new list can
 * open at the same spot. The floating view is hidden during the switch. On the new list's first
 * pre-draw, the floating view is shown again and the action bar animates back in.
 */
package bbc.mobile.news.v3.modules.item.lep;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.app.BaseActionBarActivity;
import bbc.mobile.news.v3.fragments.ItemFragment;
import bbc.mobile.news.v3.modules.BaseModule;

public class ItemLiveEventTabsModule extends BaseModule {

	private ViewFlipper mFlipper;
	/**
	 * Picks the inflated layout and which tab gets the flip listener.
	 */
	private boolean mIsKeyPoints;
	private ItemFragment mFragment;
	/**
	 * Hidden from the moment of the flip until the new list's first pre-draw.
	 */
	private View mFloatingView;

	public ItemLiveEventTabsModule(ActionCollection actions, String title, boolean isKeyPoints, ViewFlipper flipper,
			ItemFragment frag, View floatingView) {
		super(actions, title);
		mFlipper = flipper;
		mIsKeyPoints = isKeyPoints;
		mFragment = frag;
		mFloatingView = floatingView;
	}

	@Override
	public BBCBaseAdapter getAdapter() {
		return new LiveEventTabsModule();
	}

	class LiveEventTabsModule extends BaseAdapter implements BBCBaseAdapter {
		private LayoutInflater mInflater;
		private final Integer[] ITEM_TYPES = {18};

		private LiveEventTabsModule() {
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public String getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			// Derived from a constant string so the lone row keeps one id, matching hasStableIds.
			return "TABS".hashCode();
		}

		/**
		 * The row itself is never selectable; taps are handled only by the tab views.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (mInflater == null) {
				mInflater = LayoutInflater.from(parent.getContext());
			}
			if (convertView == null) {
				if (mIsKeyPoints) {
					convertView = mInflater.inflate(R.layout.item_live_event_tabs_kp, parent, false);
				} else {
					convertView = mInflater.inflate(R.layout.item_live_event_tabs, parent, false);
				}
			}
			TextView tabLive = (TextView) convertView.findViewById(R.id.tab1);
			TextView tabKeyPoints = (TextView) convertView.findViewById(R.id.tab2);
			// Only the tab for the other page flips: tab1 in the key-points layout, tab2
			// otherwise. The listener is set again on every bind.
			if (mIsKeyPoints) {
				tabLive.setOnClickListener(v -> flip());
			} else {
				tabKeyPoints.setOnClickListener(v -> flip());
			}

			return convertView;
		}

		/**
		 * Reads the first visible position and its child's pixel top before showNext, while the
		 * old list is still current.
		 */
		private void flip() {
			final ListView prev = (ListView) mFlipper.getCurrentView();
			final int pos = prev.getFirstVisiblePosition();
			final View firstChild = prev.getChildAt(0);
			mFlipper.showNext();
			final ListView curr = (ListView) mFlipper.getCurrentView();

			mFloatingView.setVisibility(View.GONE);

			// Waits until the new list is laid out, then removes itself first so it runs once.
			curr.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					curr.getViewTreeObserver().removeOnPreDrawListener(this);
					// Subtracting padding turns the child top into the offset setSelectionFromTop
					// expects. For example, top 30 with padding 10 gives 20.
					curr.setSelectionFromTop(pos, firstChild.getTop() - curr.getPaddingTop());

					// Re-applies the same position to the old list using its current top child.
					View topView = prev.getChildAt(0);
					prev.setSelectionFromTop(pos, topView.getTop() - prev.getPaddingTop());

					// Requires the fragment to be attached to a BaseActionBarActivity, which declares
					// the action bar view and its animation.
					BaseActionBarActivity activity = (BaseActionBarActivity) mFragment.getActivity();
					BaseActionBarActivity.animateAbIn(activity.getActionBarView());
					mFloatingView.setVisibility(View.VISIBLE);
					// Returning false skips this frame so the next one draws with the restored
					// scroll.
					return false;
				}
			});

		}

		@Override
		public Integer[] getViewTypeIds() {
			return ITEM_TYPES;
		}

		@Override
		public int getItemViewType(int position) {
			// The single row always reports the one declared type.
			return ITEM_TYPES[0];

		}
	}
}
