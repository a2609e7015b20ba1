/*
 * Rotates ticker headlines in a ViewFlipper, fading between them every 5000 ms. setData rebuilds
 * one child per non-null item, starts flipping and then calls updateIsLive to match each link's
 * visibility and enabled state to the item's liveness. The flipper, each item view, its link and
 * its text share one click listener. It looks up the currently displayed item's article and
 * category in the caches and hands them to the registered selection listener. setData and
 * updateIsLive synchronize on the view, so they do not interleave.
 */
package bbc.mobile.news.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import bbc.mobile.news.OnArticleSelectedListener;
import bbc.mobile.news.R;
import bbc.mobile.news.cache.ArticleCache;
import bbc.mobile.news.cache.CategoryCache;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Ticker;
import bbc.mobile.news.model.TickerItem;
import bbc.mobile.news.util.GlobalSettings;

public class TickerView extends ViewFlipper {

	public static final String TAG = "TickerView";
	private OnArticleSelectedListener mOnArticleSelectedListener;
	private Ticker mTicker;
	/**
	 * Used as the flip interval in milliseconds.
	 */
	private int TICKER_TICK = 5000;

	public TickerView(Context context) {
		super(context);
		init(context);
	}

	public TickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
        setInAnimation(context, R.anim.fade_in);
        setOutAnimation(context, R.anim.fade_out);

		// Clicks on the flipper itself go to the same listener as the item views.
		setClickable(true);
		setFocusable(true);
		setOnClickListener(tickerClickListener);
		setFlipInterval(TICKER_TICK);
	}

	public synchronized void setData(Ticker tickerData) {
		
		if (tickerData != null) {
			mTicker = tickerData;
			setVisibility(VISIBLE);
			// Old children are removed before the new items are added, so the views reflect only
			// the latest ticker.
			removeAllViews();
			for (int i = 0; i < tickerData.size(); i++) {
				
				// Acquires ticker item, protecting against null item
				TickerItem item = tickerData.getItem(i);
				if (item != null) {
					// Create the view based on the TickerItem
					// We add a click listener whether or not the link is
					// enabled/disabled
					View tickerItemView = createHeadlineView(tickerData.getItem(i));
					tickerItemView.setOnClickListener(tickerClickListener);
	
					// Add view to the viewflipper
					addView(tickerItemView);
				}
			}
			// Start the viewflipper
			startFlipping();
			updateIsLive();
		} else {
			// A null ticker only hides the view; the previous ticker and its children are kept, so
			// hasData still reports true.
			setVisibility(GONE);
		}
	}
	
	public boolean hasData() {
		return mTicker != null;
	}

	private View createHeadlineView(TickerItem item) {

		View tickerView; // The View Headline being constructed
		if (item == null) {
			
			// If the ticker item is null, an empty hidden view is created
			tickerView = new View(this.getContext());
			tickerView.setVisibility(View.GONE);
		} else {
			// Fetch liveness
			final boolean isLive = item.isLive(this.getContext());
			final boolean isBreaking = item.isBreaking();
			
			// Breaking items inflate a different bar layout; both layouts are expected to hold a
			// ticker_text view, and the link view is optional.
			if (isBreaking) {
				tickerView = inflate(this.getContext(), R.layout.breaking_news_bar, null);
			} else {
				tickerView = inflate(this.getContext(), R.layout.tickerbar, null);
			}
			// Set an explicit click listener on the link
			View link = tickerView.findViewById(R.id.ticker_link);
			if (link != null) {
				link.setOnClickListener(tickerClickListener);
				if(isLive) {
					link.setVisibility(VISIBLE);	
				} else {
					link.setVisibility(GONE);
				}
			}
			// E.g. a prompt "Latest" gives the lead "Latest: ", whose 8 characters get the title
			// style while the rest gets the text style.
			String lead = item.getPrompt() + ": ";
			String headline = item.getHeadline();

			TextView text = ((TextView) tickerView.findViewById(R.id.ticker_text));
			text.setText(lead + headline);
			text.setOnClickListener(tickerClickListener);
			// Non-live items are shown disabled and their link is hidden, and the click listener
			// ignores them.
			text.setEnabled(isLive);
			tickerView.setEnabled(isLive);
			
			// The spans are applied to a copy of the plain text that was set just above, which is
			// then set again in place of it.
			SpannableStringBuilder textBuilder = new SpannableStringBuilder(text.getText());
			int promptLength = lead.length();
			if (isBreaking) {
				textBuilder.setSpan(new TextAppearanceSpan(this.getContext(), R.style.breakingTitle), 0, promptLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textBuilder.setSpan(new TextAppearanceSpan(this.getContext(), R.style.breakingText), promptLength, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				textBuilder.setSpan(new TextAppearanceSpan(this.getContext(), R.style.tickerLatest), 0, promptLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textBuilder.setSpan(new TextAppearanceSpan(this.getContext(), R.style.tickerText), promptLength, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			text.setText(textBuilder);
		}

		return tickerView;
	}

	/**
	 * Here we override onDetachedFromWindow to catch an IllegalArgumentException
	 * thrown while detaching.
	 */
	@Override
	protected void onDetachedFromWindow() {
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			// Make sure that flipping has been stopped
			stopFlipping();
		}
	}
	
	private OnClickListener tickerClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mTicker != null) {
				// The displayed child's index is used directly as the item index.
				TickerItem item = mTicker.getItem(getDisplayedChild());

				if (item != null && item.isLive(TickerView.this.getContext())) {
					final String topicId = item.getId();
					final Article article = ArticleCache.getInstance().get(topicId);
					// Without a cached article or its category, the click does nothing.
					final Category category = article == null ? null : CategoryCache.getInstance().get(article.getCategoryName());

					if (category != null) {
						if (mOnArticleSelectedListener != null) {
							// The stats event is logged only when a listener is registered to open
							// the article.
							GlobalSettings.get().getStats().logLoadStoryFromTicker(article);
							mOnArticleSelectedListener.onViewArticle(TickerView.this.getContext(), category, article, true, true, 6);
						}
					}
				}
			}
		}

	};

	public Ticker getTicker() {
		return mTicker;
	}

	public synchronized void updateIsLive() {
		
		if (mTicker != null) {
			// Two counters are needed because null items got no child view; child advances only
			// for non-null items so that views and items stay paired.
			for (int i = 0, child = 0; i < mTicker.size(); i++) {
				TickerItem tickerItem = mTicker.getItem(i);
				if (tickerItem == null) {
					continue;
				}
				View tickerView = getChildAt(child++);
				if (tickerView == null) {
					continue;
				}
				View tickerText = tickerView.findViewById(R.id.ticker_text);
				View tickerLink = tickerView.findViewById(R.id.ticker_link);
				boolean isLive = tickerItem.isLive(getContext());
				// Logged once per item on every call.
				BBCLog.i("ARTICLE_UPDATE", "updateIsLive(), articleID:" + tickerItem.getId() + " isLive:" + isLive);

				// Sets the visibility of the ticker link
				if(isLive) {
					tickerLink.setVisibility(VISIBLE);
				} else {
					tickerLink.setVisibility(GONE);
				}
				// Sets the enabled of the text and containing view
				tickerView.setEnabled(isLive);
				tickerText.setEnabled(isLive);
			}
		}
	}
	
	public void setOnArticleSelectedListener(OnArticleSelectedListener listener) {
		mOnArticleSelectedListener = listener;
	}	
}
