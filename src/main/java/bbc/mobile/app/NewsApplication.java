package bbc.mobile.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import bbc.mobile.news.R;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Policy;
import bbc.mobile.news.push.PushNotification;
import bbc.mobile.news.push.PushParameters;
import bbc.mobile.news.push.PushUtils;
import bbc.mobile.news.service.NotificationFactory;
import bbc.mobile.news.service.UpdateService;
import bbc.mobile.news.stats.Stats;
import bbc.mobile.news.util.GlobalSettings;
import bbc.mobile.news.util.NetworkUtil;

import io.boxcar.push.BXCCallback;
import io.boxcar.push.BXCException;
import io.boxcar.push.BXCFacade;
import io.boxcar.push.model.BXCNotification;
import io.boxcar.push.ui.BXCNotificationStrategy;

import java.io.File;

/**
 * The class that represents the functionality of a BBC News Application.
 */
public class NewsApplication extends Application implements AlarmReceiverProvider {
	private static final String TAG = NewsApplication.class.getSimpleName();
    
    private static final long MIN_UPDATE_INTERVAL = 30 * 60 * 1000;             // 30 minutes
    private static final long DEFAULT_UPDATE_INTERVAL = 24 * 60 * 60 * 1000;    // 24 hours
    
    public static final long ONE_MINUTE = 60 * 1000;
    public static final long HALF_HOUR = 30 * 60 * 1000;
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
	
	private static NewsApplication instance;
	
	public static final Context getContext() {
        return instance;
	}
	
    private Policy mPolicy;

    // Handler that processes incoming notifications
    private BXCNotificationStrategy mPushNotificationStrategy = new BXCNotificationStrategy() {
        @Override
        public void handleNotification(Context context, BXCNotification notification) {
            BBCLog.i("PUSH", "NOTIFY: " + new PushNotification(notification));
            NotificationFactory.dispatchPushNotification(context, notification);
        }
    };

    // Callback to receive updates on current status of PushManager (registration
    // status, connection errors etc.)
    private BXCCallback mPushCallback = new PushUtils.SimpleBXCCallback() {
        
        @Override
        public void registrationSuccess() {
			try {
				BBCLog.e("PUSH", "Registration success: " + BXCFacade.getUDID());
			} catch (BXCException e) {
				BBCLog.e("PUSH", "Registration success: NO UDID", e);
			}
            GlobalSettings.setPushEnabled(getApplicationContext(), true);
        }
        
        @Override
        public void registrationFailed(Throwable throwable) {
        	
			if (throwable != null) {
				BBCLog.e("PUSH", "Registration failed: " + throwable.getMessage(), throwable);
			}
            // While offline, the enabled flag is left unchanged, so the next startPush() can try
            // to register again.
            if (NetworkUtil.isConnected(getApplicationContext())) {
                // We failed to register due to an error, not because of missing network connection
                GlobalSettings.setPushEnabled(getApplicationContext(), false);
            }
        }
	    
		@Override
		public void unregisterSuccess() {
			BBCLog.i("PUSH", "Unregistered from p1push service");
			GlobalSettings.setPushEnabled(getApplicationContext(), false);
		}

		@Override
		public void unregisterFailed(Throwable throwable) {
            if (throwable != null) {
                BBCLog.e("PUSH", "Unregister failed: " + throwable.getMessage(), throwable);
            }
            if (NetworkUtil.isConnected(getApplicationContext())) {
                // We failed to unregister due to an error, not because of missing network connection
                GlobalSettings.setPushEnabled(getApplicationContext(), true);
            }
		}
    };

    private final SharedPreferences.OnSharedPreferenceChangeListener mOnPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Changes to either update setting lead to the same reschedule, which reads both
            // values again.
            if (key.equals(getString(R.string.pref_key_updates_enabled))) {
                // Schedule update service
                scheduleUpdateService(getApplicationContext(), sharedPreferences);
            } else if (key.equals(getString(R.string.pref_key_update_frequency))) {
                // Schedule the update service according to the current frequency
                scheduleUpdateService(getApplicationContext(), sharedPreferences);
            } else if (key.equals(getString(R.string.pref_key_stats_enabled))) {
                Stats stats = GlobalSettings.get().getStats();
                // A missing value counts as enabled. Only disabling has an effect, which is to
                // reset the beacon device id. Enabling just logs.
                boolean statsEnabled = sharedPreferences.getBoolean(key, true);
                if (statsEnabled ) {
                    BBCLog.i(TAG, "States enabled");
                } else {
                    BBCLog.i(TAG, "States disabled ... clearing beacon device id");
                    BBCLog.i(TAG, "Generating new device ID...");
                    stats.resetBeaconDeviceId(getContext());
                }
            }else if (key.equals(getString(R.string.pref_key_allow_orientations))) {
            	BBCLog.i("orientation-lock", "orientation lock changed");
            }
        }
    };

    public NewsApplication() {
        // The instance is set in the constructor rather than onCreate(), so getContext() already
        // works while the Application is being created. It returns null until then.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
         
        
        // This must run before anything else reads the data cache, so that stale files from an
        // older version are gone first.
        processAppUpgrade();
        
        GlobalSettings.setIsTablet(getResources().getBoolean(R.bool.isTablet));
        // Unregistering first means the listener is registered once, however many times this runs.
        // The listener is kept in a final field because SharedPreferences holds listeners only
        // weakly.
        registerSharedPreferenceListener(false);
        registerSharedPreferenceListener(true);
        // Passing null installs a default Stats. Subclasses may call initStats with their own
        // instance.
        initStats(null);
        /* Note: the following code may throw an SQLiteException.
         * The exception is caught and startPush() repeated later.
         */
        try {
            // There is only one retry. If it fails again, push is not started in this process.
            startPush();
        } catch (SQLiteException pushException) {
            // Retry in 500 milliseconds
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        startPush();
                    } catch (SQLiteException ignored) {
                    	//ignore
                    }
                }
            },500);
           
        }
    }

    private void startPush() throws SQLiteException {
    	
        // The push service is always started, but registration happens only when push is enabled
        // and there is a network connection.
        PushUtils.start(this);

        // Register ...
        if (GlobalSettings.isPushEnabled(this) && NetworkUtil.isConnected(this)) {
            PushUtils.register(this);
        }
 
    }

    public final BXCNotificationStrategy getPushNotificationStrategy() {
        return mPushNotificationStrategy;
    }

    public final BXCCallback getPushCallback() {
        return mPushCallback;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BBCLog.i(TAG, "onTerminate()");
        // Android does not call onTerminate() on real devices, so push is not reliably stopped
        // here.
        PushUtils.stop(this);
    }
    
    /**
     * Wipes the data cache folder if the app version code has increased since the last run,
     * then stores the current version code.
     */
    private void processAppUpgrade() {
        String versionCodePrefKey = getString(R.string.pref_upgrade_version_code);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The default of -1 makes the first run after install count as an upgrade, because any
        // real versionCode is 0 or more.
        int currentAppVersion = prefs.getInt(versionCodePrefKey, -1);
        int newVersion;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            newVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Assume we need to upgrade.
            newVersion = currentAppVersion + 1;
        }
        if (currentAppVersion < newVersion) {
            // New version, so wipe the cache and start again.
            wipeDataCache();
        }
        // The value is written even when nothing was wiped, and commit() writes it synchronously
        // before startup continues.
        prefs.edit().putInt(versionCodePrefKey, newVersion).commit();
    }
    
    /**
     * Deletes the files in the data cache folder and resets the last category update time.
     */
    private void wipeDataCache() {
        File dataDirectory = getFilesDir();
        if (dataDirectory != null) {
            // This targets a "files" subfolder inside getFilesDir(), not getFilesDir() itself.
            File f = new File(dataDirectory.getAbsolutePath() + File.separator + "files" + File.separator);
            if (f.exists() && f.isDirectory()) {
                File[] listFiles = f.listFiles();
                if (listFiles != null) {
                    for (File c : listFiles) {
                        // Only plain files are deleted. Subdirectories and their contents are
                        // kept.
                        if (c.isFile()) {
                            c.delete();
                        }
                    }
                }
            }
        }
        // This is reset even when the folder is missing, so category data is fetched again.
        GlobalSettings.setLastCategoryUpdateTime(this, GlobalSettings.NOT_SET);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BBCLog.ii(TAG, "onConfigurationChanged(): %s", newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        BBCLog.i(TAG, "onLowMemory()");
    }

    private void registerSharedPreferenceListener(boolean doRegister) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (doRegister) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(mOnPreferenceChangeListener);
        } else {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(mOnPreferenceChangeListener);
        }
    }
    
    /**
     * Schedules the update service to be run at a specified interval (in milliseconds).  The interval
     * must be greater than {@link NewsApplication#MIN_UPDATE_INTERVAL} and updates must be enabled;
     * otherwise the update service will not be scheduled (any existing schedule will be cancelled).
     * 
     * 
     * @param context
     *          The Context
     * @param prefs
     *          SharedPreferences
     */
    private void scheduleUpdateService(Context context, SharedPreferences prefs) {
        // The frequency is stored as a string. A non-numeric value makes parseLong throw
        // NumberFormatException. The default is 86,400,000 ms (24 hours).
        String intervalString = prefs.getString(getString(R.string.pref_key_update_frequency), 
                String.valueOf(DEFAULT_UPDATE_INTERVAL));
        long interval = Long.parseLong(intervalString);
        boolean updatesEnabled = prefs.getBoolean(context.getString(R.string.pref_key_updates_enabled), false);
        // The interval must be strictly greater than 1,800,000 ms. Exactly 30 minutes cancels
        // updates. When the key is missing, updates count as disabled.
        if (interval <= MIN_UPDATE_INTERVAL || !updatesEnabled) {
            // Essentially, don't schedule, potentially cancel existing schedules
            UpdateService.cancelAlarms(getApplicationContext(), this.getAlarmReceiverClass());
        } else {
            long currentTime = System.currentTimeMillis();
            // The start time and interval are saved so the schedule can be recovered later. The
            // first run is due at the current time.
            GlobalSettings.setAlarmTimeMillis(context, currentTime);
            GlobalSettings.setAlarmIntervalMillis(context, interval);
            UpdateService.scheduleUpdateService(context, getAlarmReceiverClass(), currentTime, interval);
        }
    }

    protected void initStats(Stats stats) {
        if (stats == null) {
            stats = new Stats(this);
        }
        GlobalSettings.get().setStats(stats);
    }

    protected void initAdverts() {
    }
    
    @Override
    public Class<?> getAlarmReceiverClass() {
        throw new RuntimeException("getAlarmReciever() in Interface AlarmReceiverProvider has to be " +
        		"overridden by a subclass. \n Super classmethod must not be called, " +
        		"as no AlarmReceivers Exist");
    }

    /**
     * Returns the {@link Policy} for this instance of the App if present
     * @return The {@link Policy}
     */
    public Policy getPolicy() {
        // An expired policy reads as null, but it stays stored until setPolicy() replaces it.
        return mPolicy != null && !mPolicy.hasExpired() ? mPolicy : null;
    }

    /**
     * Sets the {@link Policy} to the provided instance
     * @param policy
     *            The {@link Policy} to use for this instance
     */
    public void setPolicy(Policy policy) {
        this.mPolicy = policy;
    }
    
    /**
     * Returns the app edition string for the current market and edition.
     */
    public String getAppEdition() {
        // The unknown edition is returned when no market matches, or when neither edition check is
        // true. isUk() is checked before isWorldWide(), and both throw unless overridden.
        int resId = R.string.istats_app_edition_unknown;
        if (GlobalSettings.get().isInGoogleMarket()) {
            if (isUk()) {
                resId = R.string.istats_app_edition_google_uk;
            } else if (isWorldWide()) {
                resId = R.string.istats_app_edition_google_ww;
            }
        } else if (GlobalSettings.get().isInAmazonMarket()) {
            if (isUk()) {
                resId = R.string.istats_app_edition_amazon_uk;
            } else if (isWorldWide()) {
                resId = R.string.istats_app_edition_amazon_ww;
            }
        } else {
            BBCLog.i(TAG, "ERROR getAppEdition() returning incorrect app edition");
        }
        return getString(resId);
    }

    /**
     * Returns true if this version is for Worldwide edition of the app
     */
    public boolean isWorldWide() {
        throw new RuntimeException("isWorldWide() must be overridden by super class");
    }

    /**
     * Returns true if this version is for UK edition of the app
     */
    public boolean isUk() {
        throw new RuntimeException("isUk() must be overridden by super class");
    }
    
    /**
     * Returns the logon policy page url 
     */
    public String getPolicyUrl(){
        throw new RuntimeException("getPolicyUrl() overridden by super class");
    }
    
    public PushParameters getPushParameters(){
        throw new RuntimeException("getPushParameters() overridden by super class");
    }
 
}
