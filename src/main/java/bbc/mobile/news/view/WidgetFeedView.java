/*
 * Shows a feed title beside a checkable control and lets the user select the feed by tapping the
 * row. The inner checkbox and text view are found in onFinishInflate, so setTitle and the
 * Checkable methods need inflation to have finished. Clicks only ever check the control, never
 * uncheck it, and they rely on a selection listener having been set first. Checking also passes
 * the chosen feed and the checkbox to that listener.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Feed;

import java.util.Locale;

/*  Similar to FeedView, it displays the title of a Feed
 * together with a checkable selection state.
 * */
public class WidgetFeedView extends LinearLayout implements Checkable {

	private Checkable mCheckBox;
	private TextView mTextView;
	private Feed mFeed;
	private OnFeedSelectedListener mFeedSelectedListener;

	/**
	 * Constructor for xml
	 */
	public WidgetFeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnClickListener(mClickListener);
	}

	public void setOnSelectedFeedListener(OnFeedSelectedListener feedSelectionListener) {
		mFeedSelectedListener = feedSelectionListener;
		// Registering the row with the listener at this point is what lets the listener act on the
		// row's checkable state.
		mFeedSelectedListener.registerCheckable(this);
	}

	@Override
	public void onFinishInflate() {
		mTextView = (TextView) findViewById(R.id.feedTitleTextView);
		mCheckBox = (Checkable) findViewById(R.id.feedEnabledCheckBox);
	}

	public void setTitle(String title) {
		// The UK locale fixes the case mapping, e.g. "world" becomes "WORLD".
		mTextView.setText(title.toUpperCase(Locale.UK));
	}

	public void setFeed(Feed feed) {
		mFeed = feed;
	}
	
	public void toggleChecked() {
		// A radio button can't be unclicked.
		if(!mCheckBox.isChecked()) {
			// The listener receives the feed before the box is checked, and is told of the checked
			// box only afterwards.
			mFeedSelectedListener.setSelectedFeed(mFeed);
			mCheckBox.setChecked(true);
			mFeedSelectedListener.onChecked(mCheckBox);
		}
	}
	
	private void onViewSelected(View view) {
		toggleChecked();
	}

	/**
	 * Event handlers
	 */
	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			onViewSelected(view);
		}

	};

	/**
	 * Accessors for checkbox
	 */
	@Override
	public void setChecked(boolean checked) {
		mCheckBox.setChecked(checked);
	}

	@Override
	public boolean isChecked() {
		return mCheckBox.isChecked();
	}

	@Override
	public void toggle() {
		mCheckBox.toggle();
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean result = obj == this;
		if (!result && obj instanceof FeedView) {
			result = ((FeedView)obj).getFeed().getTitle().equals(mFeed.getTitle());
		}
		return result;
	}
}
