/*
 * Holds the single app-wide policy model and tells the shared static-file manager base which local
 * file, bundled asset and endpoint to use, at INIT_POLICY priority. When a policy arrives,
 * overrideModel decides between the stored and incoming model by version. When a policy crosses
 * from below version 2 to version 2 or above, it also updates the saved start-up position. After a
 * result change it broadcasts a NewPolicyVersionEvent on the EventBus. getUserMessage uses a float
 * in the default SharedPreferences to decide whether a policy's user message is still due.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

public class PolicyManager extends BaseStaticFileManager<PolicyModel> {
    @Override
    public Priority getPriority() {
        return Priority.INIT_POLICY;
    }

    private static final String LOG_DESCRIPTION = "policy";
    @Override
    protected String getLogDescription() {
        return LOG_DESCRIPTION;
    }

    private static final String TAG = PolicyManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads; the private constructor makes get() the only way to
     * reach it.
     */
    private static final PolicyManager sInstance = new PolicyManager();
    private static final String FILE_NAME = "policy.json";
    private static final String ASSET_FILE_NAME = "policy/policy.json";
    public static PolicyManager get() {
        return sInstance;
    }

    private static final EndPointParams.EndPoint ENDPOINT = EndPointParams.EndPoint.POLICY;

    @Override
    public String getLocalFilename() {
        return FILE_NAME;
    }

    @Override
    protected String getAssetFilename() {
        return ASSET_FILE_NAME;
    }

    @Override
    protected EndPointParams.EndPoint getEndPoint() {
        return ENDPOINT;
    }


    private PolicyManager() {
        super(PolicyModel.class);
    }

    @WorkerThread
    @Override
    protected PolicyModel overrideModel(@Nullable PolicyModel oldModel, @NonNull PolicyModel newModel){
        // The two ternaries order the models by version, so the upgrade runs whichever direction
        // the change goes. For example, old 1.5 and new 2.0 give older 1.5 and newer 2.0, so
        // upgradeStartUpPosition gets the 2.0 model. With equal versions, neither side is below 2
        // while the other is at or above it, so nothing runs.
        if (oldModel != null) {
            PolicyModel older = oldModel.getVersion() < newModel.getVersion() ? oldModel : newModel;
            PolicyModel newer = oldModel.getVersion() < newModel.getVersion() ? newModel : oldModel;
            if (older.getVersion() < 2 && newer.getVersion() >= 2) {
                SharedPreferencesManager.upgradeStartUpPosition(newer);
            }
        }

        // Ties go to the incoming model, so an equal-version refresh still replaces the stored
        // one.
        if (oldModel == null || oldModel.getVersion() <= newModel.getVersion()) {
            BBCLog.d(TAG, String.format("Policy version new %f ", newModel.getVersion()));
            if (oldModel == null && newModel.getVersion() >= 2) {
                // With no previous model, a version 2 or above policy still needs the upgrade in sharedPreferences.
                SharedPreferencesManager.upgradeStartUpPosition(newModel);
            }
            return newModel;
        }

        // Incoming version is lower, for example old 3.0 and new 2.0, so the stored model is kept
        // and returned.
        BBCLog.d(TAG, String.format("Policy version not newer old %f, new %f ", oldModel.getVersion(), newModel.getVersion()));
        return oldModel;
    }

    @Override
    protected synchronized void onResultChanged(@NonNull PolicyModel newModel) {
        super.onResultChanged(newModel);
        // Sent after the base handling, so listeners get the model that has just been accepted.
        EventBus.get().send(new NewPolicyVersionEvent(newModel));
    }
    @Override
    protected synchronized void onResultChanged(@Nullable PolicyModel oldModel, @NonNull PolicyModel newModel) {
        super.onResultChanged(oldModel, newModel);
    }
    @Override
    protected void onAssetFileWritten() {

    }
    @Override
    protected boolean shouldThrowExceptionOnFailureToLoadFileFromAssets(){
        return true;
    }
    @Override
    protected PendingIntent getUpdatePendingIntent() {
        return CommonManager.get().getSyncEventIntents().updatePolicy(ContextManager.getContext());
    }

    @Override
    protected String getUrlSuffix() {
        return "";
    }

    @Override
    protected boolean shouldDeleteLocalFile() {
        // The local policy file is dropped only while AppState reports an app upgrade.
        return AppState.get().isUpgrade();
    }


    /**
     * Stores the highest policy version whose message the user could continue past; it is read
     * with a default of 0.
     */
    public static final String PREF_USER_MESSAGE = "userMessage";//model version number user message was released
    @Nullable
    public static PolicyModel.UserMessage getUserMessage(PolicyModel policy){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
        if (sharedPreferences.getFloat(PREF_USER_MESSAGE, 0) < policy.getVersion()){
            if (policy.getUserMessage() != null && policy.getUserMessage().canContinue()){
                //set pref so message won't show again
                sharedPreferences.edit().putFloat(PREF_USER_MESSAGE, policy.getVersion()).apply();
            }
            if (policy.getUserMessage() != null && policy.getUserMessage().getText() != null){
                return policy.getUserMessage();
            }
        }
        return null;
    }

    /**
     * Carries the accepted model to EventBus listeners from onResultChanged.
     */
    public static class NewPolicyVersionEvent{

        private final PolicyModel mModel;
        public NewPolicyVersionEvent(PolicyModel model){
            mModel = model;
        }
        public PolicyModel getModel() {
            return mModel;
        }
    }


}
