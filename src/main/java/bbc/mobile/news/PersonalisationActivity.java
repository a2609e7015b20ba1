/*
 * Shows the feeds from the app's config in a reorderable list so the user can confirm a
 * personalised feed order. On create it wires a SortableListView to an adapter that also receives
 * drop events, logs page views, and requests the config through a FeedManager while a spinner
 * shows. The config callbacks either fill the list and enable the OK button, or show a
 * no-connection toast and cancel. The OK button, home button and config failure all leave through
 * setResultAndFinish, which saves the config's feeds as a Personalisation only on the OK path.
 */
package bbc.mobile.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import bbc.mobile.news.adapter.PersonalisationAdapter;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Personalisation;
import bbc.mobile.news.stats.Omniture3;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.view.SortableListView;

@SuppressLint("Registered")
public class PersonalisationActivity extends BaseActivity {

	public static final String CONFIG_BDL_KEY = "ConfigBdlKey";
	private static final String TAG = PersonalisationActivity.class.getSimpleName();

	private Config mConfig;
	private FeedManager mFeedManager = new FeedManager("Personal-FeedManager");
	private PersonalisationAdapter mAdapter;
	private SortableListView mListView;
	private Button mOkButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mHasActionBar = getResources().getBoolean(R.bool.isPhone);
		// The title bar must be removed before content is set, which is why this runs ahead of
		// super.onCreate and setContentView.
		if (!mHasActionBar) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personalisation_activity_layout);

		mAdapter = new PersonalisationAdapter();
		mListView = (SortableListView) findViewById(R.id.personalisationListView);
		// The empty view stays visible until setFeeds gives the adapter items.
		mListView.setEmptyView(findViewById(R.id.personalisationEmpty));
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mListView.setAdapter(mAdapter);
		mListView.setDropListener(mAdapter);
		mListView.setItemsCanFocus(true);

		mOkButton = (Button) findViewById(R.id.personlisationOkButton);
		// This button is enabled by onConfigSuccess once the config has at least one feed.
		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultAndFinish(true);
			}
		});

		// Log page view
		Stats omniStats = GlobalSettings.get().getStats();
		if (omniStats != null) {
			omniStats.logPersonalisationPAGEVIEW();
		}

		// Log edit page view
		Omniture3 omniture = omniStats != null ? omniStats.getOmniture() : null;
		if (omniture != null) {
			omniture.logEditPageView(this);
		}

		requestConfig(0);
		showRefreshSpinner(true);
	}

	@Override
	public void onRefreshButtonClicked() {
		requestConfig(0);
		showRefreshSpinner(true);
	}

	private void requestConfig(int strategy) {
		mFeedManager.clear();
		mFeedManager.addConfigFeed(this, mHandler, strategy, 0);
		mFeedManager.fetch();
	}

	@Override
	public void onConfigSuccess(Config config, int strategy, int requestMethod) {
		showRefreshSpinner(false);
		mConfig = config;
		// A null config or an empty feed list only hides the spinner, leaving the list empty and
		// the button state as it was.
		if (mConfig != null && mConfig.getFeeds().size() > 0) {
			mOkButton.setEnabled(true);
			mAdapter.setFeeds(mConfig.getFeeds());
		}
	}

	@Override
	public void onConfigFailed(Config config, int strategy, int requestMethod) {
		showRefreshSpinner(false);
		Toast.makeText(this, getString(R.string.toast_no_connection), Toast.LENGTH_SHORT)
				.show();
		// A failed fetch closes the screen with RESULT_CANCELED rather than leaving it open for a
		// retry.
		setResultAndFinish(false);
	}

	@Override
	public void onHomeButtonClicked() {
		setResultAndFinish(false);
	}

	/************************************************************************************************
	 * INTERNAL
	 */
	private void setResultAndFinish(boolean resultOk) {
		// The launching intent is handed back unchanged as the result data.
		Intent intent = getIntent();
		if (resultOk) {
			setResult(Activity.RESULT_OK, intent);
			// mConfig is assigned only in onConfigSuccess, so if it is still null here, RESULT_OK
			// is returned but nothing is saved.
			if (mConfig != null) {
				GlobalSettings.savePersonalisation(this,
						new Personalisation(mConfig.getFeeds()));
			} else {
				BBCLog.e(TAG, "Could not save config as config is null");
			}
		} else {
			setResult(Activity.RESULT_CANCELED, intent);
		}
		finish();
	}

}
