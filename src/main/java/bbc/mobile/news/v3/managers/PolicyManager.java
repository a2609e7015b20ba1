/*
 * Holds the single app-wide policy model, which it loads at construction through
 * BaseStaticFileManager, with policy.json as the local file and bundled asset and the POLICY
 * endpoint for updates. A new model replaces the current one only when its version is higher than
 * the one recorded in default shared preferences. It is then announced with a
 * NewPolicyVersionEvent and SyncEventService is started. The static potentiallyShowUserMessage
 * keeps a second preference to show a policy's user message dialog until a continuable one is
 * recorded as seen.
 */
package bbc.mobile.news.v3.managers;

import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.ui.dialog.UserMessageDialogFragment;
import bbc.mobile.news.v3.model.app.DeviceSpec;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.provider.SyncEventService;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.io.FileNotFoundException;

public class PolicyManager extends BaseStaticFileManager<PolicyModel> {
    private static final String TAG = PolicyManager.class.getSimpleName();

    private static final String FILE_NAME = "policy.json";
    private static final String ASSET_FILE_NAME = "policy/policy.json";
    private static final String PREF_POLICY_VERSION = "policyVersion";
    private static final String PREF_USER_MESSAGE = "userMessage";
    private static final EndPointParams.EndPoint ENDPOINT = EndPointParams.EndPoint.POLICY;
    private static final String LOG_DESCRIPTION = "policy";

    /**
     * Created when the class is first initialised, so the constructor's load runs once, before the
     * first get() returns.
     */
    private static final PolicyManager sInstance = new PolicyManager();

    public static PolicyManager get() {
        return sInstance;
    }

    private PolicyManager() {
        super(PolicyModel.class);
        load();
    }

    @Override
    protected String getLogDescription() {
        return LOG_DESCRIPTION;
    }

    @Override
    public String getLocalFilename() {
        return FILE_NAME;
    }

    @Override
    protected String getAssetFilename() {
        // One asset for phones and tablets: its default content names the content of each.
        return ASSET_FILE_NAME;
    }

    @Override
    protected EndPointParams.EndPoint getEndPoint() {
        return ENDPOINT;
    }

    @Override
    protected void setModel(PolicyModel model) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
        // Defaults to 0, so the first model with any positive version is accepted.
        float version = prefs.getFloat(PREF_POLICY_VERSION, 0);

        // The check is strictly greater: with 1.2 stored, an incoming 1.2 is only logged and the
        // current model stays.
        if (model.getVersion() > version) {
            mModel = model;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putFloat(PREF_POLICY_VERSION, mModel.getVersion()).apply();

            BBCNewsApp.get().getEventBus().send(new NewPolicyVersionEvent(mModel));
            BBCNewsApp.get().startService(SyncEventService.policyUpdated(BBCNewsApp.get()));
        } else {
            BBCLog.d(TAG, String.format("Policy version not newer old %f, new %f ",
                    version, model.getVersion()));
        }
    }

    @Override
    protected PendingIntent getUpdatePendingIntent() {
        return SyncEventService.updatePolicy(BBCNewsApp.get());
    }

    @Override
    protected String getUrlSuffix() {
        // The device spec query string becomes the suffix of the policy request URL.
        String query = new DeviceSpec().getDeviceSpecQueryString();

        BBCLog.d(TAG, String.format("Requesting updated %s with headers %s", getLogDescription(), query));

        return query;
    }

    @Override
    protected void onAssetFileWritten() {

    }

    @Override
    protected boolean shouldDeleteLocalFile() {
        // Asks for the local policy file to be deleted whenever the app reports an upgrade.
        return BBCNewsApp.get().isUpgrade();
    }

    /**
     * Replaces the model straight from the local file with no version check, event or service
     * start; if the file is missing, the current model stays and the error is logged.
     */
    public void refreshPolicyFromFileSystem() {
        try {
            mModel = getFromFileSystem();
        } catch (FileNotFoundException e) {
            BBCLog.e(TAG, "Error refreshing policy file from filesystem", e);
        }
    }

    public static void potentiallyShowUserMessage(FragmentActivity f, PolicyModel model) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
        float currentMsgSeen = prefs.getFloat(PREF_USER_MESSAGE, 0);

        // Example: with 1.0 seen and a 2.0 policy whose message can continue, 2.0 is recorded and
        // the dialog appears once; a message that can't continue is not recorded, so it shows
        // again on each call.
        if (currentMsgSeen < model.getVersion()) {
            if (model.getUserMessage() != null && model.getUserMessage().canContinue()) {
                prefs.edit().putFloat(PREF_USER_MESSAGE, model.getVersion()).apply();
            }

            // The dialog is added under the tag "userMessage" whenever the message has text,
            // whether or not the version was recorded.
            if (model.getUserMessage() != null && model.getUserMessage().getText() != null) {
                f.getSupportFragmentManager()
                        .beginTransaction()
                        .add(UserMessageDialogFragment.newInstance(model.getUserMessage()), "userMessage")
                        .commit();
            }
        }
    }

    //region NewPolicyVersionEvent Event Bus Model
    public static class NewPolicyVersionEvent {
        /**
         * The model that setModel has just accepted.
         */
        private final PolicyModel mModel;

        public NewPolicyVersionEvent(PolicyModel model) {
            mModel = model;
        }

        public PolicyModel getModel() {
            return mModel;
        }
    }
    //endregion
}
