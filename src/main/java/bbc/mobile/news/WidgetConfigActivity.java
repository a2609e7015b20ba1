/*
 * Lets the user pick which news feed a home-screen widget shows. On launch it marks the result
 * cancelled, reads the widget id from the launching intent and asks a FeedManager for the config
 * while a spinner shows. When the config arrives, onConfigSuccess filters the feed list and hands
 * it to a WidgetConfigAdapter with a default selection. A failed or empty config shows a toast and
 * finishes cancelled. The OK button finishes with the adapter's selected feed: it registers the
 * widget with WidgetManager and broadcasts an update to the widget's provider, using the mWidgetId
 * stored by getData.
 */
package bbc.mobile.news;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import bbc.mobile.news.adapter.WidgetConfigAdapter;
import bbc.mobile.news.feed.FeedManager;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Config;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.widget.WidgetManager;

import java.util.ArrayList;
import java.util.Iterator;

public class WidgetConfigActivity extends BaseActivity {

    private static final String TAG = "WidgetConfigActivity";

    private static final String DEFAULT_SELECTED_FEED_TITLE = "TOP STORIES";

    private FeedManager mFeedManager = new FeedManager("WidgetConfig-FeedManager");

    private ListView mListView;

    private WidgetConfigAdapter<Feed> mAdapter;

    private Button mOkButton;

    private int mWidgetId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personalisation_activity_layout);

        // The cancelled result is set first so that backing out before OK leaves the widget host
        // treating configuration as abandoned.
        setResult(Activity.RESULT_CANCELED);
        // Views and the adapter must exist before the request, because the config callbacks write
        // straight into mOkButton, mAdapter and mListView.
        initViews();
        Bundle extras = getIntent().getExtras();

        getData(extras);
    }

    @Override
    public int getActivityScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public void getData(Bundle extras) {
        if (extras != null) {
            // Bundle.getInt yields 0 if the extra is absent.
            mWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
            // The first load uses fetch policy 2 and a manual refresh uses 0; FeedManager
            // interprets these values.
            requestConfig(2);
            showRefreshSpinner(true);

        } else {
            setResultAndFinish(false);
        }
    }

    @Override
    public void onRefreshButtonClicked() {
        requestConfig(0);
        showRefreshSpinner(true);
    }

    /**
     * Request the whole config. At the moment, all we really want is the list
     * of feeds.
     * 
     * @param fetchPolicy  the policy to use when tring to get the data
     */
    public void requestConfig(int fetchPolicy) {

        // The manager is cleared before the single config request is queued, and fetch then starts
        // it; this activity, passed as the listener, gets onConfigSuccess or onConfigFailed.
        mFeedManager.clear();
        mFeedManager.addConfigFeed(this, mHandler, fetchPolicy, 0);
        mFeedManager.fetch();

    }

    @Override
    public void onConfigSuccess(Config config, int fetchPolicy, int requestId) {

        ArrayList<Feed> feeds = config.getFeeds();

        // A config without a feed list goes down the same path as a failed request.
        if (feeds != null) {

            mOkButton.setEnabled(true);
            showRefreshSpinner(false);

            Feed defaultFeed = null;
            Feed firstFeed = null;
            boolean isWorldWide = GlobalSettings.isWorldWide();
            Feed thisFeed;

            // An explicit Iterator is used so that i.remove() can drop feeds mid-loop without a
            // ConcurrentModificationException.
            for (Iterator<Feed> i = feeds.iterator(); i.hasNext();) {
                thisFeed = i.next();
                // firstFeed ends as the first feed kept. If the first one seen is removed it is
                // reset to null, so the next feed takes its place. Example: [breaking, World,
                // Business] leaves firstFeed = World.
                if (firstFeed == null) {
                    firstFeed = thisFeed;
                }
                if (thisFeed.getTitle().equalsIgnoreCase(DEFAULT_SELECTED_FEED_TITLE)) {
                    defaultFeed = thisFeed;
                }
                // drop feed 18 in the worldwide edition, and any breaking news feed
                if ((isWorldWide && thisFeed.getId() == 18)
                        || (thisFeed.isBreakingNewsFeed())) {
                    i.remove();
                    if (firstFeed == thisFeed) {
                        firstFeed = null;
                    }
                }
            }

            // Without a feed titled "top stories" in any case, the first kept feed becomes the
            // default; with no feeds kept, both stay null.
            if (defaultFeed == null && firstFeed != null) {
                defaultFeed = firstFeed;
            }

            mAdapter.setDefaultFeed(defaultFeed);
            mAdapter.setFeeds(feeds);
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        } else {
            BBCLog.i(TAG, "ERROR: could not receive feeds from personalisation config");
            failedToGetConfig();
        }

    }

    @Override
    public void onConfigFailed(Config config, int fetchPolicy, int requestId) {
        failedToGetConfig();
    }

    /**
     * Shared failure path: it stops the spinner, toasts, and finishes with a cancelled result.
     */
    private void failedToGetConfig() {
        showRefreshSpinner(false);
        Toast.makeText(this, getString(R.string.toast_no_connection), Toast.LENGTH_SHORT).show();
        setResultAndFinish(false);
    }

    /**
     * Add a new widget tp the widget manager and push it to the home/activity
     * screen  
     * 
     * @param mContext
     * @param appWidgetId  the id to Android has assigned to the wiget
     * @param feed  the feed object that the widget is being used for
     */
    private void addNewWidget(Context mContext, int appWidgetId, Feed feed) {

        if (feed != null) {

            // The widget is recorded against its feed's title, not the feed object.
            WidgetManager.addWidget(mContext, appWidgetId, feed.getTitle());

            // update the widget
            int[] appWidgetIds = new int[] {
                appWidgetId
            };
            // The update is sent explicitly to the widget's own provider component with just this
            // id, so the new widget draws at once.
            Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.setComponent(AppWidgetManager.getInstance(this)
                    .getAppWidgetInfo(appWidgetId).provider);
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            sendBroadcast(updateIntent);
        }
    }

    public void initViews() {

        mListView = (ListView) findViewById(R.id.personalisationListView);
        mListView.setItemsCanFocus(true);

        mOkButton = (Button) findViewById(R.id.personlisationOkButton);
        mOkButton.setOnClickListener(mChangeConfigClickListener);

        mAdapter = new WidgetConfigAdapter<Feed>();

    }

    private View.OnClickListener mChangeConfigClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            setResultAndFinish(true);
        }
    };

    /**
     * Force the activity to finish with an appropriate result
     * 
     * @param configChanged true if there's been changes
     */
    private void setResultAndFinish(boolean configChanged) {

        // If OK is pressed with no feed selected, no result is set here, so the RESULT_CANCELED
        // from onCreate still stands.
        if (configChanged) {

            // Setting the config activity results
            Feed selectedFeed = mAdapter.getSelectedFeed();
            if (selectedFeed != null) {
                // The launching intent is returned as the result, so it still carries the widget
                // id extra.
                setResult(RESULT_OK, getIntent());
                addNewWidget(this, mWidgetId, selectedFeed);

            }
        } else {
            setResult(RESULT_CANCELED, getIntent());
        }

        BBCLog.i(TAG, "activity finishing");
        finish();
    }

}
