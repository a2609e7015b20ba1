/*
 * Row view showing a title that, when clicked, opens a stored link either as an in-app collection
 * or in a browser. setLayoutResId inflates the layout and calls onFinishInflate to find the
 * container, title and divider, and setViewData needs those views. setViewData reads an Object[]
 * whose slots are, in order: title, divider flag, text colour, top-spacing flag, bottom-card flag
 * and link. onClick then uses that link.
 */
package bbc.mobile.news.v3.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.CollectionActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.layout.SetViewData;
import bbc.mobile.news.v3.ui.web.InAppBrowserHelper;

public class TextLinkLayout extends FrameLayout implements View.OnClickListener, SetViewData {

	private TextView titleView;
	private FrameLayout container;
	private View divider;
	private String link;
	private int layoutResId = -1;
	
	public TextLinkLayout(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (FrameLayout) findViewById(R.id.container);
		titleView = (TextView) findViewById(R.id.item_layout_text_link_title);
		divider = findViewById(R.id.divider);
		
        // retrieve the selectableItemBackground attribute & set it on container
        TypedArray selectableBackground = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        // Puts the theme's selectable item background on the container's foreground for touch
        // feedback. The TypedArray is recycled once the drawable has been read.
        container.setForeground(selectableBackground.getDrawable(0));
        selectableBackground.recycle();
	}

	@Override
	public void setLayoutResId(int newId) {
		// A different id removes the current views and inflates the new layout, while the same id
		// again does nothing.
		if (layoutResId != -1 && layoutResId != newId) {
			removeAllViews();
			layoutResId = -1;
		}
		if (layoutResId == -1) {
			layoutResId = newId;
			inflate(getContext(), newId, this);
			onFinishInflate();
		}
	}
	
	public int getLayoutResId() {
		return layoutResId;
	}

	@Override
	public void setViewData(Object data) {
		// Any data that is not an array is ignored. For arrays, the divider, margins, padding and
		// background are first reset to hidden, half-margin, zero and white before the slots are
		// applied.
		if (data instanceof Object[]) {
			divider.setVisibility(View.GONE);
			
			ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
			titleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
			titleParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_half_standard_margin);
			
			ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
			containerParams.topMargin = 0;
			containerParams.bottomMargin = 0;
			container.setPadding(0, 0, 0, 0);
			container.setBackgroundResource(0);
			container.setBackgroundColor(getResources().getColor(android.R.color.white));

			Object[] array = (Object[]) data;
			
			if (array.length > 0 && array[0] instanceof String) {
				String title = (String) array[0];
				titleView.setText(title);
				// The button prefix is added when a link is already held from earlier data or when
				// slot 5 holds a String.
				if (link != null || (array.length > 5 && array[5] instanceof String)) {
					titleView.setContentDescription(getContext().getString(R.string.button) + title);
				}
			}
			
			if (array.length > 1 && array[1] instanceof Boolean && ((Boolean) array[1]).booleanValue()) {
				divider.setVisibility(View.VISIBLE);
				
				titleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_and_a_half_margin);
				titleParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_and_a_half_margin);
			}
			
			// The text colour changes only when slot 2 holds an Integer; otherwise the colour from
			// an earlier call stays.
			if (array.length > 2 && array[2] instanceof Integer) {
				int color = (Integer) array[2];
				titleView.setTextColor(color);
			}
			
			// Flags 3 and 4 run after flag 1 and overwrite its title margins. With slots 1 and 3
			// both true, the title gets a double-standard top margin and a standard-and-a-half
			// bottom margin.
			if (array.length > 3 && array[3] instanceof Boolean && ((Boolean) array[3]).booleanValue()) {
				containerParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_margin);
				titleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);
			}
			
			if (array.length > 4 && array[4] instanceof Boolean && ((Boolean) array[4]).booleanValue()) {
				containerParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_standard_and_a_half_margin);
				titleParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.view_double_standard_margin);

				container.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				container.setBackgroundDrawable(getResources().getDrawable(R.drawable.view_card_background));
			}
			
			// The margin changes take effect only once the params are set back on the views here.
			container.setLayoutParams(containerParams);
			titleView.setLayoutParams(titleParams);
			
			// The link changes only when slot 5 holds a String; otherwise the link from an earlier
			// call stays.
			if (array.length > 5 && array[5] instanceof String) {
				link = (String) array[5];
			}
			
		}
	}

	@Override
	public void onClick(View view) {
		// Null or blank links are ignored. Otherwise the click is recorded for analytics before
		// navigating.
		if (link != null && link.trim().length() > 0) {
			CommonManager.get().getAnalyticsManager().setReferringAction("from-text-link");
			CommonManager.get().getAnalyticsManager().sendClickAction("open-link", Echo.AnalyticsEventsHelper.emptyLabelMap());
			
			if (isInternalLink()) {
				Intent intent = CollectionActivity.createIntent(link, null, false);
				getContext().startActivity(intent);
			} else {
				InAppBrowserHelper.checkConnectivityAndOpenUrl(getContext(), view, link);
			}
		}
	}

	/**
	 * A link such as "/news/world" counts as internal and opens a CollectionActivity. Any other
	 * link goes to the in-app browser after a connectivity check.
	 */
	private boolean isInternalLink() {
		return link != null && link.startsWith("/");
	}
}
