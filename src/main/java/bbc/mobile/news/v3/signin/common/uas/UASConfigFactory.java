/*
 * Chooses the UAS configuration (client id, base URL, enabled flag) from the environment name
 * stored in shared preferences. Live, stage and test each map to a fixed config built once as a
 * static. Any other stored value falls back to the policy model's config, which may be null.
 * isUASEnabled is built on getConfig, so both follow the same selection.
 */
package bbc.mobile.news.v3.signin.common.uas;

import android.content.res.Resources;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.signin.common.R;

class UASConfigFactory {
    private static final String CLIENT_ID_LIVE = "YOUR_LIVE_CLIENT_ID";
    private static final String CLIENT_ID_TEST_AND_STAGE = "YOUR_TEST_CLIENT_ID";

    private static final String URL_LIVE = "https://activity.api.news-app.example/my/";
    private static final String URL_STAGE = "https://activity.stage.api.news-app.example/my/";
    private static final String URL_TEST = "https://activity.test.api.news-app.example/my/";

    /**
     * Test and stage share one client id and differ only in their base URL.
     */
    private static final PolicyModel.UASConfig sLiveUASConfig = new PolicyModel.UASConfig(true, CLIENT_ID_LIVE, URL_LIVE);
    private static final PolicyModel.UASConfig sTestUASConfig = new PolicyModel.UASConfig(true, CLIENT_ID_TEST_AND_STAGE, URL_TEST);
    private static final PolicyModel.UASConfig sStageUASConfig = new PolicyModel.UASConfig(true, CLIENT_ID_TEST_AND_STAGE, URL_STAGE);

    public static PolicyModel.UASConfig getConfig() {
        PolicyModel.UASConfig uasConfig;

        String uasEnvironment = SharedPreferencesManager.getUASEnvironment();
        Resources res = ContextManager.getContext().getResources();

        // The environment names come from string resources, so the stored value must match the
        // resource text exactly to select a fixed config.
        if (uasEnvironment.equals(res.getString(R.string.bbc_environment_live))) {
            uasConfig = sLiveUASConfig;
        } else if (uasEnvironment.equals(res.getString(R.string.bbc_environment_stage))) {
            uasConfig = sStageUASConfig;
        } else if (uasEnvironment.equals(res.getString(R.string.bbc_environment_test))) {
            uasConfig = sTestUASConfig;
        } else {
            // no fixed environment selected, use the policy's configuration
            uasConfig = PolicyManager.get().getModel().getUasConfig();
        }

        return uasConfig;
    }

    public static boolean isUASEnabled() {
        PolicyModel.UASConfig uasConfig = getConfig();
        // A null config counts as disabled.
        return uasConfig != null && uasConfig.isEnabled();
    }
}
