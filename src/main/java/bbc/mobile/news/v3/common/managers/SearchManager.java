/*
 * Keeps a database table of searchable topics filled from the policy's SEARCH_TOPICS endpoint, and
 * is disabled when that endpoint is absent. On first construction with no stored etag, it seeds
 * from the bundled asset file. updateSearch downloads the list and hands it to writeToSearchFile.
 * That method stores the new etag, parses the JSON on the executor, records the topic count and
 * starts a chain of WriteSearchIntoDbRunnable tasks at the saved WRITTEN_UP_TO offset. Each task
 * writes one block and queues the next. The stored etag is shared state: a chain stops as soon as
 * it differs from the etag the chain was started with. scheduleUpdateSearch and
 * unscheduleUpdateSearch add and remove a repeating alarm that fires the update intent.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

// The search manager downloads (if the flag pole is enabled) a file with the list of searchable topics.
// It then writes them to the DB in chunks
public class SearchManager {

    private static final String ETAG = "search_etag_v1";
    /**
     * Preference key for the index just past the last topic written, so an interrupted write can
     * resume there.
     */
    private static final String WRITTEN_UP_TO = "search_written_up_to";
    private static final String NO_OF_TOPICS = "search_number_of_topics";
    private static final String TAG = SearchManager.class.getSimpleName();
    private static final String ASSET_FILE_NAME = "search/search_topics.json";
    private static final int BULK_BLOCK_SIZE = 50;
    /**
     * Etag stored for the asset seed, so updateSearch treats that data as having no real server
     * etag.
     */
    private static final String ETAG_DEFAULT_VALUE = "default";
    private static SearchManager sInstance;
    private boolean mIsEnabled = true;

    private SearchManager() {
        // Checked before anything else, so a policy without the endpoint leaves the manager
        // disabled and skips the asset seed.
        if (PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.SEARCH_TOPICS) == null) {
            // If there is no search endpoint don't do anything.
            mIsEnabled = false;
            return;
        }

        if (isEnabled()) {
            // Writes the search topic file that is in assets the first time we initiate the app. Otherwise the search doesn't pull anything on a fresh install.
            SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());

            String etag = p.getString(ETAG, null);
            // A null etag means nothing has ever been written, as on a fresh install. If the asset
            // cannot be opened, the manager disables itself.
            if (etag == null) {
                try {
                    InputStream is = ContextManager.getContext().getAssets().open(ASSET_FILE_NAME);
                    writeToSearchFile(is, ETAG_DEFAULT_VALUE);
                }
                catch (IOException e){
                    BBCLog.e(TAG, "search", e);
                    mIsEnabled = false;
                }
            }
        }
    }

    /**
     * Built lazily on the first call, so the constructor's asset seeding happens then.
     */
    public static SearchManager get() {
        if (sInstance == null)
            sInstance = new SearchManager();
        return sInstance;
    }

    public boolean isEnabled(){
        // Re-checks the endpoint each call, so a later policy that drops it disables search even
        // after construction.
        return mIsEnabled && PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.SEARCH_TOPICS) != null;
    }

    // Downloads the search json from the search topics endpoint.
    public void updateSearch() {
        if (isEnabled()) {
            try {
                if (!PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.SEARCH_TOPICS).isFlagpoleGreen()){
                    BBCLog.i(TAG, "Search topics endpoint flagpole is not green");
                }
                else {
                    SharedPreferences p = SharedPreferencesManager.getPreferences();

                    String etag = p.getString(ETAG, null);

                    HashMap<String, String> headers = new HashMap<>();

                    int writtenUpTo = p.getInt(WRITTEN_UP_TO, 0);

                    int numberOfTopics = p.getInt(NO_OF_TOPICS, 0);

                    // Example: 50 written of 120 gives done false, so a partial write is
                    // outstanding.
                    boolean done = writtenUpTo >= numberOfTopics;

                    boolean hasEtag = etag != null && !etag.equals(ETAG_DEFAULT_VALUE);

                    if (hasEtag && !done) {
                        // With a real etag and an unfinished write, only the cached response is
                        // requested. This keeps the content, and therefore the topic indices, the
                        // same as the ones WRITTEN_UP_TO refers to.
                        headers.put("Cache-Control", "only-if-cached");
                    }

                    DownloadManager dm = DownloadManager.get();
                    DownloadManager.DownloadResponse response = dm.openSync(new URL(PolicyManager.get().getModel()
                            .getEndpoint(EndPointParams.EndPoint.SEARCH_TOPICS).getHref()), headers);

                    // Only a 200 response is written; any other code leaves the stored data and
                    // progress as they are.
                    if (response.code == 200) {

                        BBCLog.d(TAG, "New search file" + response.etag);

                        // Progress restarts at 0 when the last list was finished or came from the
                        // asset. Otherwise the saved offset is kept, so 50 of 120 resumes at topic
                        // 50.
                        if (done || !hasEtag) {
                            p.edit().putInt(WRITTEN_UP_TO, 0).commit();
                        }
                        writeToSearchFile(new ByteArrayInputStream(response.content.getBytes()), response.etag);
                    }
                }
            } catch (MalformedURLException e) {
                // bad URL formation
                BBCLog.e(TAG, "updateSearch", e);
                // A malformed endpoint URL is fatal. IO and download failures below are only
                // logged and leave the data for a later call.
                throw new IllegalStateException("Search failed to update, malformed URL, cannot continue", e);
            } catch (IOException | DownloadManager.DownloadException e) {
                BBCLog.e(TAG, "updateSearch", e);
                // failed HTTP get request.
            }
        }
    }

    public void scheduleUpdateSearch() {
        if (isEnabled()) {
            try {
                AlarmManager alarmService = (AlarmManager) ContextManager.getContext().getSystemService(Context.ALARM_SERVICE);
                long alarmPeriod = 6 * AlarmManager.INTERVAL_HOUR;
                // First fire is immediate, then about every six hours. ELAPSED_REALTIME does not
                // wake the device to deliver it.
                alarmService.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), alarmPeriod, CommonManager.get().getSyncEventIntents().updateSearch(ContextManager.getContext()));
            } catch (SecurityException ex) {
                // A SecurityException from the alarm service is logged and the schedule is not
                // set.
                Log.e(TAG, ex.getMessage());
            }
        }
    }

    public void unscheduleUpdateSearch() {
        if (isEnabled()) {
            AlarmManager alarmService = (AlarmManager) ContextManager.getContext().getSystemService(Context.ALARM_SERVICE);
            alarmService.cancel(CommonManager.get().getSyncEventIntents().updateSearch(ContextManager.getContext()));
        }
    }

    // Writes one block of BULK_BLOCK_SIZE topics into the database, then queues the next block; retries when the database lock can't be acquired.
    class WriteSearchIntoDbRunnable extends PriorityRunnable {

        final List<SearchableTopic> mTopics;
        final String mEtag;
        /**
         * Index of the first topic this block writes; blocks advance by BULK_BLOCK_SIZE.
         */
        final int mStart;
        public WriteSearchIntoDbRunnable(List<SearchableTopic> topics, int start, String etag){
            mStart = start;
            mTopics = topics;
            mEtag = etag;
        }
        @Override
        public Priority getPriority() {
            return Priority.METRICS;
        }

        @Override
        public void run() {
            try {
                SharedPreferences p = SharedPreferencesManager.getPreferences();
                // A newer download has replaced the stored etag, so this chain's list is stale and
                // is dropped before writing.
                if (!mEtag.equals(p.getString(ETAG, null))) {
                    BBCLog.d(TAG, "aborting writing search, etag has changed ");
                    return;
                }

                // Example: 120 topics with mStart 100 gives writeTo 120. Topics 100 to 119 are
                // written, and no next block is queued because 150 is not below 120.
                int writeTo = Math.min(mTopics.size(), mStart + BULK_BLOCK_SIZE);
                DatabaseManager.get().updateMetricsBulk(mTopics.subList(mStart, writeTo));

                // Checked again after the write, since the etag can change during the database
                // call; progress is saved only for the current list.
                if (mEtag.equals(p.getString(ETAG, null))) {
                    p.edit().putInt(WRITTEN_UP_TO, writeTo).apply();
                    if (mStart + BULK_BLOCK_SIZE < mTopics.size()) {
                        ExecutorManager.getExecutor().submit(new WriteSearchIntoDbRunnable(mTopics, mStart + BULK_BLOCK_SIZE, mEtag));
                    }
                }
            }
            catch (ExecutorManager.CannotAcquireDatabaseLockException e){
                // Resubmits this same task with the same start, so the block is retried until the
                // lock is obtained.
                ExecutorManager.getExecutor().submit(this);
            }
        }
    }
    private void writeToSearchFile(final InputStream is, String etag) {
        SharedPreferences p = SharedPreferencesManager.getPreferences();
        // Committed synchronously before the task is queued, so the chain's etag checks already
        // see this value.
        p.edit().putString(ETAG, etag).commit();
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            @Override
            public Priority getPriority() {
                return Priority.METRICS;
            }

            @Override
            public void run() {
                InputStreamReader streamReader = null;
                try {
                    try {
                        streamReader = new InputStreamReader(is);
                        Gson gson = CommonManager.get().getGson();
                        SearchableTopicResults m = gson.fromJson(streamReader, SearchableTopicResults.class);
                        if (m.getResults() != null) {
                            List<SearchableTopic> t = m.getResults();

                            SharedPreferences p = SharedPreferencesManager.getPreferences();
                            // The count lets updateSearch tell later whether WRITTEN_UP_TO reached
                            // the end. Writing resumes from the saved offset rather than from 0.
                            p.edit().putInt(NO_OF_TOPICS, t.size()).commit();
                            int start = p.getInt(WRITTEN_UP_TO, 0);
                            ExecutorManager.getExecutor().submit(new WriteSearchIntoDbRunnable(t, start, etag));
                        }
                    } catch (Exception e) {
                        BBCLog.e(TAG, "Write search", e);
                        // Any parse or write-setup failure is rethrown on the executor thread. The
                        // finally block still closes the input stream and reader.
                        throw new IllegalStateException("Search failed to write from inputstream, cannot continue");
                    }
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (streamReader != null)
                            streamReader.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

    }
}
