package bbc.mobile.news.v3.beta;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Environment;

// Responsible for retrieving the configuration for the inbuilt follow/topics JSON.
public class BetaConfiguration {

    private static final String TAG = BetaConfiguration.class.getSimpleName();

    // Start lazy loading idiom.

    /**
     * Private constructor.
     *
     * @throws IllegalStateException if there exists an instance of the nested BetaConfigurationLoader class
     *                               that represents Singleton.
     */
    private BetaConfiguration() {
        // The holder's INSTANCE is non-null only after the first construction, so any second
        // construction, such as through reflection, throws.
        if (BetaConfigurationLoader.INSTANCE != null)
            throw new IllegalStateException(TAG + " already instantiated");
    }

    /**
     * Use this method get an instance of the singleton.
     * @return the singleton.
     */
    public static BetaConfiguration get() {
        // The holder class is first used here, and the JVM runs its one-time initialisation
        // thread-safely, so the instance is created on the first call.
        return BetaConfigurationLoader.INSTANCE;
    }

    /**
     * The nested static class holds the instance of the singleton.
     * It is created lazily and thread safely when the class is first loaded.
     */
    private static class BetaConfigurationLoader {

        private static final BetaConfiguration INSTANCE = new BetaConfiguration();
    }

    // End lazy loading idiom.

    public boolean isUsingInbuiltFollowTopicsJson(Context mContext) {
        // This setting is only available on the BETA flavour.
        boolean userPref = false;
        // Every other flavour always gets false, whatever is stored.
        if (Environment.get().isAppFlavour(Environment.AppFlavour.BETA)) {
            // Preferences are read through the application object; the passed context only
            // resolves the key string.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(BBCNewsApp.get());
            userPref = sharedPref.getBoolean(mContext.getString(R.string.pref_key_beta_use_inbuilt_topics_file), false);
        }
        return userPref;
    }
}
