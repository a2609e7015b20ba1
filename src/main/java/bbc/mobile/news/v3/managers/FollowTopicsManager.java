/*
 * Loads the follow-topics JSON model as a single shared instance, supplying the file names,
 * endpoint, URL suffix and update intent that the base static-file manager asks for. Loading
 * starts in the constructor. Each model handed to setModel has its topic overrides applied to the
 * database, so stored topics follow the latest file.
 */
package bbc.mobile.news.v3.managers;

import android.app.PendingIntent;
import android.content.Context;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.FollowingJsonModel;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.provider.SyncEventService;

public class FollowTopicsManager extends BaseStaticFileManager<FollowingJsonModel> {

    private static final String TAG = FollowTopicsManager.class.getSimpleName();
    private static final EndPointParams.EndPoint ENDPOINT = EndPointParams.EndPoint.FOLLOW_TOPICS;

    /**
     * Built eagerly, so the constructor and its load() run during class initialisation, before the
     * first get() returns.
     */
    private static final FollowTopicsManager sInstance = new FollowTopicsManager();

    public static FollowTopicsManager get() {
        return sInstance;
    }

    private static final String ASSET_FILE_NAME = "followtopics/followtopics.json";
    private static final String ASSET_FILE_NAME_TEST = "followtopics/test_followtopics.json";
    private static final String LOCAL_FILE_NAME = "followtopics.json";
    private static final String LOG_DESCRIPTION = "followtopics";

    private FollowTopicsManager() {
        super(FollowingJsonModel.class);
        load();
    }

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
        // isUsingInbuiltFollowTopicsJson returns false here, so the regular asset is chosen rather
        // than the test one.
        return isUsingInbuiltFollowTopicsJson(BBCNewsApp.get().getApplicationContext()) ? ASSET_FILE_NAME_TEST : ASSET_FILE_NAME;
    }

    @Override
    protected EndPointParams.EndPoint getEndPoint() {
        return ENDPOINT;
    }

    @Override
    protected void setModel(FollowingJsonModel model) {
        mModel = model;
        // mModel is assigned first, then its overrides are applied; a null model would throw here.
        BBCNewsApp.get().getDatabaseManager().applyTopicOverrides(mModel.getTopicOverrides());
    }

    @Override
    protected boolean shouldDeleteLocalFile() {
        // Returning false keeps the local copy.
        return false;
    }

    @Override
    protected void onAssetFileWritten() {
        //do nothing
    }

    @Override
    protected PendingIntent getUpdatePendingIntent() {
        return SyncEventService.updateFollowTopics(BBCNewsApp.get());
    }

    @Override
    protected String getUrlSuffix() {
        // The follow topics endpoint names the file itself.
        return "";
    }

    /**
     * The context is not read; the result is fixed at false.
     */
    public boolean isUsingInbuiltFollowTopicsJson(Context context){
        return false;
    }
}
