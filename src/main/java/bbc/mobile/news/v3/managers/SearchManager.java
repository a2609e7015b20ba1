/*
 * Keeps a database of searchable topics in step with a JSON file. The file comes first from a
 * bundled asset and later from the content endpoint. The constructor seeds from the asset when no
 * ETag is stored yet. updateSearch downloads a newer file, and scheduleUpdateSearch runs it again
 * about every six hours through an alarm. Both paths go through writeToSearchFile, which stores
 * the ETag, parses the JSON on the executor and starts a chain of WriteSearchIntoDbRunnable
 * blocks. Shared preferences hold the ETag, the topic total and the write progress, and each block
 * checks the ETag so that a newer file stops an older chain.
 */
package bbc.mobile.news.v3.managers;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import bbc.mobile.news.v3.common.adapters.StripedRunnable;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.backend.DownloadManager;
import bbc.mobile.news.v3.backend.ExecutorManager;
import bbc.mobile.news.v3.backend.StripedExecutorService;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.app.SearchableTopicResults;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchManager {

    private static final String         TAG                 = SearchManager.class.getSimpleName();
    private static final String         ETAG                = "search_etag_v1";
    /**
     * Marks the bundled asset version, so updateSearch never treats it as a server ETag worth
     * resuming.
     */
    private static final String         ETAG_DEFAULT_VALUE  = "default";

    /**
     * Topic count of the last parsed file, compared with WRITTEN_UP_TO (an exclusive index) to
     * tell whether a database write is still unfinished.
     */
    private static final String         NO_OF_TOPICS        = "search_number_of_topics";
    private static final String         WRITTEN_UP_TO       = "search_written_up_to";
    /**
     * For example, 120 topics are written as three blocks: 0 to 50, 50 to 100 and 100 to 120.
     */
    private static final int            BULK_BLOCK_SIZE      = 50;

    private static SearchManager        sInstance;


    /**
     * The first call runs the constructor, which may start seeding from the assets.
     */
    public static SearchManager get() {
        if (sInstance == null) {
            sInstance = new SearchManager();
        }
        return sInstance;
    }

    private SearchManager() {
        final SharedPreferences p =
                PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
        String etag = p.getString(ETAG, null);
        // Only happens when no ETag has ever been stored; failing to open the asset is fatal.
        if (etag == null) {
            try {
                final InputStream inputStream = BBCNewsApp.get().getAssets().open("search/search_topics.json");
                writeToSearchFile(inputStream, ETAG_DEFAULT_VALUE);
            } catch (FileNotFoundException ex) {
                BBCLog.e(TAG, "search", ex);
                throw new IllegalStateException("search failed to load from disk, cannot continue");
            } catch (IOException ex) {
                BBCLog.e(TAG, "search", ex);
                throw new IllegalStateException("search failed to load from assets, cannot continue");
            }
        }
    }

    public void updateSearch() {
        BBCLog.d(TAG, "+updateSearch");

        try {
            final PolicyModel p = PolicyManager.get().getModel();
            // While the content flagpole is not green, nothing is downloaded and the stored state
            // is left as it is.
            if (!p.getEndpoint(EndPointParams.EndPoint.CONTENT).isFlagpoleGreen()) {
                BBCLog.i(TAG, "Content endpoint flagpole is not green");
                return;
            }

            final SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
            final String oldEtag = prefs.getString(ETAG, null);

            final Map<String, String> extra = new HashMap<>();
            final int written = prefs.getInt(WRITTEN_UP_TO, 0);
            final int from = prefs.getInt(NO_OF_TOPICS, 0);
            BBCLog.d(TAG, "+updateSearch written=" + written);
            BBCLog.d(TAG, "+updateSearch total=" + from);
            // Example: written=50 and total=120 gives writtenAlready false, so a write is mid-way.
            // With a real ETag, only the cached copy is asked for, so the chain resumes on the
            // same file.
            final boolean writtenAlready = written >= from;
            final boolean etagValue  = (oldEtag != null && !oldEtag.equals(ETAG_DEFAULT_VALUE));
            if (etagValue && !writtenAlready) {
                // write already in progress, get the file from cache only
                extra.put("Cache-Control", "only-if-cached");
            }

            final URL url = new URL(p.getEndpoint(EndPointParams.EndPoint.CONTENT).getHref() + p.getSearchId());
            final DownloadManager.DownloadResponse response =
                    DownloadManager.get().openSync(url, extra);
            BBCLog.d(TAG, "Response code" + response.code);
            if (response.code == HttpURLConnection.HTTP_OK) {
                BBCLog.d(TAG, "New search file" + response.etag);
                // Progress goes back to 0 when the last write finished or the last source was the
                // asset. Otherwise it is kept, and writeToSearchFile resumes from it.
                if (writtenAlready || !etagValue) {
                    BBCLog.d(TAG, "Setting written to 0" + response.etag);
                    prefs.edit().putInt(WRITTEN_UP_TO, 0).commit();
                }
                writeToSearchFile(new ByteArrayInputStream(response.content.getBytes()), response.etag);
            }
        } catch (MalformedURLException ex) {
            BBCLog.e(TAG, "updateSearch", ex);
            throw new IllegalStateException("Search failed to update, malformed URL, cannot continue", ex);
        } catch (IOException | DownloadManager.DownloadException ex) {
            BBCLog.e(TAG, "updateSearch", ex);
        }
    }

    public void scheduleUpdateSearch() {
        BBCLog.d(TAG, "scheduleSearch");
        final AlarmManager am = (AlarmManager) BBCNewsApp.get().getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME with a start of now: the first run is due at once and then roughly
        // every six hours, at inexact times chosen by the system.
        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                               SystemClock.elapsedRealtime(),
                               DateUtils.HOUR_IN_MILLIS * 6,
                               SyncEventService.updateSearch(BBCNewsApp.get()));
    }

    public void unscheduleUpdateSearch() {
        BBCLog.d(TAG, "unscheduleSearch");
        final AlarmManager am = (AlarmManager) BBCNewsApp.get().getSystemService(Context.ALARM_SERVICE);
        // The cancel only works if SyncEventService.updateSearch gives a PendingIntent equal to
        // the one that was scheduled.
        am.cancel(SyncEventService.updateSearch(BBCNewsApp.get()));
    }

    private void writeToSearchFile(final InputStream is, final String etag) {
        BBCLog.d(TAG, "writeToSearchFile" + etag);
        final SharedPreferences p =
                PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
        // The ETag is committed synchronously before parsing starts, so any running block chain
        // for an older ETag sees the change and stops.
        p.edit().putString(ETAG, etag).commit();
        ExecutorManager.getExecutor().submit(new StripedRunnable() {
            @Override
            public DownloadManager.Priority getStripe() {
                return DownloadManager.Priority.SYNC;
            }

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                InputStreamReader isr = new InputStreamReader(is);
                try {
                    final SearchableTopicResults results =  BBCNewsApp.get().getGson().fromJson(isr, SearchableTopicResults.class);
                    // With no results, the new ETag is already stored but the topic count and
                    // progress are left unchanged.
                    if (results.getResults() == null) {
                        return;
                    }

                    final List<SearchableTopic> items = results.getResults();
                    p.edit().putInt(NO_OF_TOPICS, items.size()).commit();
                    // Reads the stored progress at parse time, so a resumed file continues from
                    // the last block saved.
                    int from = p.getInt(WRITTEN_UP_TO, 0);
                    ExecutorManager.getExecutor().submit(new WriteSearchIntoDbRunnable(items, from, etag));
                } catch (Exception ex) {
                    BBCLog.e(TAG, "Update search", ex);
                    // Any parse failure turns into an IllegalStateException on the executor
                    // thread.
                    throw new IllegalStateException("Search failed to write from inputstream, cannot continue");
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }

                        if (isr != null) {
                            isr.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }

    /**
     * Writes one block of up to BULK_BLOCK_SIZE topics from mStart, then queues the next block.
     * Blocks run one after another rather than side by side.
     */
    class WriteSearchIntoDbRunnable extends StripedRunnable {
        final int mStart;
        final List<SearchableTopic> mTopics;
        final String mEtag;

        public WriteSearchIntoDbRunnable(final List<SearchableTopic> topics, final int start, final String etag) {
            mStart = start;
            mTopics = topics;
            mEtag = etag;
        }

        @Override
        public DownloadManager.Priority getStripe() {
            // Database blocks run on the METRICS stripe, while parsing runs on SYNC.
            return DownloadManager.Priority.METRICS;
        }

        @Override
        public void run() {
            try {
                final SharedPreferences p =
                        PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
                final String etag = p.getString(ETAG, null);
                // A newer download has replaced the ETag, so this chain is stale and must not
                // write.
                if (!mEtag.equals(etag)) {
                    BBCLog.d(TAG, "aborting writing, etag has changed ");
                    return;
                }
                // Example: 120 topics and mStart=100 give writeTo=min(120, 150)=120.
                int writeTo = Math.min(mTopics.size(), mStart + BULK_BLOCK_SIZE);
                BBCLog.d(TAG, "updateMeticsFrom " + mStart
                                + "to" + writeTo
                                + "etag=" + mEtag);
                BBCNewsApp.get().getDatabaseManager().updateMetricsBulk(
                    mTopics.subList(mStart, writeTo));
                final String etagAfterWriting = p.getString(ETAG, null);
                // Checked again after the write, so a stale chain never records progress or queues
                // more blocks.
                if (mEtag.equals(etagAfterWriting)) {
                    p.edit().putInt(WRITTEN_UP_TO, writeTo).apply();
                    // With mStart=50 and 120 topics, 100<120 queues the block at 100; at
                    // mStart=100, 150 is not less than 120, so the chain ends.
                    if (mStart + BULK_BLOCK_SIZE < mTopics.size()) {
                        ExecutorManager.getExecutor().submit(
                            new WriteSearchIntoDbRunnable(mTopics, mStart + BULK_BLOCK_SIZE, mEtag));
                    }
                }
            } catch (StripedExecutorService.CannotAcquireDatabaseLockException ex) {
                // The same block is queued again until it can take the database lock.
                ExecutorManager.getExecutor().submit(this);
            }
        }
    }
}
