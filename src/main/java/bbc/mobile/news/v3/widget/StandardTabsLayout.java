/*
 * Horizontal row of text tabs built from TabModel entries. Each entry's title, click listener and
 * selected flag become an inflated TextView, and the row paints its own underlines. The tabs list
 * and the child views stay index-aligned: addTab appends to both, clearTabs empties both, and
 * onDraw and setSelectedTab treat child i as the view for tabs.get(i). Selection is held in the
 * TabModel objects. setSelectedTab changes the flags, updates clickability and accessibility text,
 * then invalidates so onDraw moves the black indicator.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;

import java.util.ArrayList;

public class StandardTabsLayout extends LinearLayout {

	private float selectedIndicatorHeight;
	private float dividerHeight;
	private ArrayList<TabModel> tabs = new ArrayList<>();
	private Paint selectedPaint = new Paint();
	private Paint unselectedPaint = new Paint();
	private LayoutInflater inflater;

	public StandardTabsLayout(Context context) {
		super(context);
		initialize(context, null);
	}

	public StandardTabsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public StandardTabsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	protected void initialize(Context context, AttributeSet attrs) {

		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
		int topPadding = context.getResources().getDimensionPixelSize(R.dimen.view_tab_margin);
		int bottomPadding = 0;
		// Only a layout built in code, with no attributes, gets bottom padding, set to half the
		// top padding: a top padding of 16px gives (int)(16 - 8) = 8px. Inflated layouts keep a
		// bottom padding of 0.
		if (attrs == null) {
			bottomPadding = (int) (topPadding - 0.5f * topPadding);
		}
		setPadding(padding, topPadding, padding, bottomPadding);

		setShowDividers(SHOW_DIVIDER_MIDDLE);
		setDividerDrawable(context.getResources().getDrawable(R.drawable.tab_divider));

		inflater = LayoutInflater.from(context);

		Resources r = getResources();

		// Pixel sizes of the underlines: 4dp for the selected bar and 1dp for the grey line under
		// every tab, so at a density of 2 they are 8px and 2px.
		selectedIndicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, r.getDisplayMetrics());
		dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, r.getDisplayMetrics());

        selectedPaint.setColor(0xff000000);
        unselectedPaint.setColor(0xffcecece);
        
        // Lets onDraw run so the underlines are painted.
        setWillNotDraw(false);
	}

    @Override
	public void setPressed(boolean pressed) {
		//do nothing. Ignore press state.
	}

	/**
	 * Empties models and views together, which keeps their indexes aligned for onDraw and
	 * setSelectedTab.
	 */
	public void clearTabs() {
		tabs.clear();
		removeAllViews();
	}

	public void addTab(TabModel model) {
		tabs.add(model);

		// Create the tab view
		TextView tab = (TextView) inflater.inflate(R.layout.standard_tab_layout, this, false);
		
		// On phones in portrait, each tab gets zero width and weight 1, and the weight sum is
		// raised to the tab count after every add, so three tabs each take a third of the width.
		// Elsewhere tabs keep their inflated width and are centred by the row's gravity.
		if (!getResources().getBoolean(R.bool.is_tablet) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			tab.setLayoutParams(params);
			
			setWeightSum(tabs.size());
		}
		
		tab.setText(model.getTitle());
		tab.setOnClickListener(model.getClickListener());

		// The selected tab is made not clickable, so tapping the current tab does nothing. Its
		// content description uses the selected wording.
		if (model.isSelected()) {
			tab.setClickable(false);
			tab.setContentDescription(getResources().getString(R.string.selected_tab, model.getTitle()));
		} else {
			tab.setClickable(true);
			tab.setContentDescription(getResources().getString(R.string.unselected_tab, model.getTitle()));
		}

		// Add view to layout
		addView(tab);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//Loop through each child, and draw the line below it
		for (int cnt = 0; cnt < tabs.size(); cnt++) {
			TabModel model = tabs.get(cnt);

			final View child = getChildAt(cnt);
			canvas.drawRect(child.getLeft(), child.getBottom() - dividerHeight, child.getRight(), child.getBottom(), unselectedPaint);
			if (model.isSelected()) {
				canvas.drawRect(child.getLeft(), child.getBottom() - selectedIndicatorHeight, child.getRight(), child.getBottom(), selectedPaint);
			}
		}
	}

	/**
	 * Fills rect with the on-screen bounds of the tab at position. False when there is no such tab
	 * or it is not on screen.
	 */
	public boolean getTabRect(final int position, final Rect rect) {
		final View tab = getChildAt(position);
		return tab != null && tab.getGlobalVisibleRect(rect);
	}

	public void setSelectedTab(final int position) {
		// Deselects every tab first, so only the tab at position is selected afterwards. An index
		// with no child view only has its model updated.
		for (int cnt = 0; cnt < tabs.size(); cnt++) {
			final TabModel m = tabs.get(cnt);
			final View c = getChildAt(cnt);
			m.setSelected(false);
			if (c != null) {
				c.setClickable(true);
				c.setContentDescription(getResources().getString(R.string.unselected_tab, m.getTitle()));
			}
		}

		// A position outside 0..size-1 makes tabs.get throw IndexOutOfBoundsException, and by then
		// every tab has already been deselected.
		final TabModel m = tabs.get(position);
		final View c = getChildAt(position);
		m.setSelected(true);
		if (c != null) {
			c.setClickable(false);
			c.setContentDescription(getResources().getString(R.string.selected_tab, m.getTitle()));
		}

		// Requests a redraw so onDraw paints the indicator under the new tab.
		invalidate();
	}

	/**
	 * Holds one tab's title, click listener and selected flag. The flag is read by addTab and
	 * onDraw and changed by setSelectedTab.
	 */
	public static class TabModel {
		private String title;
		private boolean selected;
		private OnClickListener clickListener;

		public TabModel(String title, boolean selected, OnClickListener clickListener) {
			this.title = title;
			this.selected = selected;
			this.clickListener = clickListener;
		}

		public String getTitle() {
			return title;
		}

		public boolean isSelected() {
			return selected;
		}

		public OnClickListener getClickListener() {
			return clickListener;
		}

		public void setSelected(boolean selected) {
			this.selected = selected;
		}
	}
}
