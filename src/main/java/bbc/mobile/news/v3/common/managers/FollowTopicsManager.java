/*
 * Manages the follow-topics JSON through the base class. Its single instance is built when the
 * class loads, which queues the first disk load. Internal builds can switch to a bundled test
 * asset through a preference. Each changed result queues a METRICS-priority job that applies the
 * model's topic overrides to the database.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityRunnable;
import bbc.mobile.news.v3.common.util.BuildConfigHelper;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;

public class FollowTopicsManager extends BaseStaticFileManager<FollowingJsonModel> {

    private static final String TAG = FollowTopicsManager.class.getSimpleName();
    private static final String LOG_DESCRIPTION = "followtopics";

    private static final EndPointParams.EndPoint ENDPOINT = EndPointParams.EndPoint.FOLLOW_TOPICS;

    private static final String ASSET_FILE_NAME = "followtopics/followtopics.json";
    private static final String ASSET_FILE_NAME_TEST = "followtopics/test_followtopics.json";

    private static final String LOCAL_FILE_NAME = "followtopics.json";

    /**
     * Eager singleton; the private constructor prevents other instances, and the base constructor
     * submits the load.
     */
    private static final FollowTopicsManager sInstance = new FollowTopicsManager();

    // Public Method(s)

    public static FollowTopicsManager get() {
        return sInstance;
    }

    // Constructor(s)

    private FollowTopicsManager() {
        super(FollowingJsonModel.class);
    }

    // FileManager Method(s)

    @Override
    protected String getLogDescription() {
        return LOG_DESCRIPTION;
    }

    @Override
    public String getLocalFilename() {
        return LOCAL_FILE_NAME;
    }

    @Override
    protected String getAssetFilename() {
        // Only consulted when the asset is copied, which happens only when no local file exists,
        // so toggling the preference has no effect once a local file is present.
        return this.isUsingInbuiltFollowTopicsJson() ? ASSET_FILE_NAME_TEST : ASSET_FILE_NAME;
    }

    @Override
    protected EndPointParams.EndPoint getEndPoint() {
        return ENDPOINT;
    }

    @Override
    protected synchronized void onResultChanged(@NonNull final FollowingJsonModel newModel) {
        super.onResultChanged(newModel);

        // The database write runs on the executor rather than in this UI-thread hook.
        ExecutorManager.getExecutor().submit(new PriorityRunnable() {
            @Override
            public void run() {
                // Reads the locked result when the job runs, not the newModel argument, so
                // whatever result is current at that moment is what gets applied.
                DatabaseManager.get().applyTopicOverrides(getLockedResult().getTopicOverrides());
            }

            @Override
            public Priority getPriority() {
                return Priority.METRICS;
            }
        });
    }

    @Override
    protected PendingIntent getUpdatePendingIntent() {
        return CommonManager.get().getSyncEventIntents().updateFollowTopics(ContextManager.getContext());
    }

    @Override
    protected String getUrlSuffix() {
        // Empty suffix, so the substituted href is used as is.
        return "";
    }

    public boolean isUsingInbuiltFollowTopicsJson() {

        // True only for internal distribution with the preference set; otherwise the preference is
        // not read.
        boolean bOverrideTopics = BuildConfigHelper.DISTRIBUTION_IS_INTERNAL;

        if (bOverrideTopics) {
            SharedPreferences sharedPreferences = SharedPreferencesManager.getPreferences();
            bOverrideTopics = sharedPreferences.getBoolean(ContextManager.getContext().getString(R.string.pref_key_internal_use_inbuilt_topics_file), false);
        }

        return bOverrideTopics;
    }

    @Override
    protected boolean shouldDeleteLocalFile() {
        // Keeps a downloaded file across restarts instead of reverting to the asset.
        return false;
    }

    @Override
    protected void onAssetFileWritten() {
        // do not need to do anything
    }

    @Override
    protected boolean shouldThrowExceptionOnFailureToLoadFileFromAssets() {
        // Load failures disable the manager instead of throwing.
        return false;
    }
}
