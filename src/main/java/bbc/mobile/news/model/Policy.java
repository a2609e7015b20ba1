/*
 * Holds remotely supplied settings that steer the app: whether the user is inside the UK, the
 * update policy, a kill switch, a minimum version code and whether polling is off. The constructor
 * reads each setting from a JSON object and uses defaults for absent keys. Setting the polling
 * flag also writes it to GlobalSettings through the application context, so building a Policy
 * persists that flag. Callers stamp the load time with setLastRefreshed so that hasExpired can
 * tell when the policy is over thirty minutes old. isAtMinVersion compares the installed version
 * code with the minimum.
 */
package bbc.mobile.news.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.init.DI;
import bbc.mobile.news.util.GlobalSettings;

import org.json.JSONObject;

/**
 * Store for the data that is going to be changing remotely that controls the behavior of the application
 *
 */
public class Policy
{
    public static final String UPDATE_POLICY = "update";
    public static final String PERMISSION_UK = "isuk";
    public static final String KILL_SWITCH = "ksw";
    public static final String MIN_VERSION_JSON = "minver";
    public static final String NO_POLLING = "nopoll";
    
    public final static int MIN_VERSION = 0;
    /**
     * 30 * 60 * 1000 = 1,800,000 milliseconds.
     */
    public static final int EXPIRATION_TIME = 30 * 60 * 1000; //30 minutes
    
    public static final int UPDATE_NONE = 0;
    public static final int UPDATE_OPTIONAL = 1;
    public static final int UPDATE_MANDATORY = 2;
    public static final int UPDATE_BETA_EXPIRED = 3;

    public static final int POLLING_ENABLED = 0;
    public static final int POLLING_DISABLED = 1;
    
    private static final String TAG = Policy.class.getSimpleName();

    private boolean mDismissedOptionalUpdate = false;
    private boolean mPollingDisabled = false;
    private boolean mIsKillSwitch = false;
    /**
     * Starts as inside the UK, matching the constructor's default of 1 for a missing isuk key.
     */
    private boolean mIsInsideUK = true;
    private int mCheckUpdateAvailable = 0;
    private int mMinVersion = 0;
    private long mLastRefresh = 0;

    public Policy(JSONObject content)
    {
        // Only the value 1 counts as true for isuk and ksw, so isuk=0 or isuk=2 both mean outside
        // the UK. A missing isuk means inside, and a missing ksw means no kill switch.
        setInsideUK(content.optInt(PERMISSION_UK, 1) == 1);
        setCheckUpdateAvailable(content.optInt(UPDATE_POLICY, UPDATE_NONE));
        setKillSwitch(content.optInt(KILL_SWITCH, 0) == 1);
        // A missing minver gives 0, so any non-negative version code passes isAtMinVersion.
        setMinVersion(content.optInt(MIN_VERSION_JSON, MIN_VERSION));
        // Only nopoll=1 disables polling. This setter also persists the flag, so each construction
        // writes to GlobalSettings.
        setPollingDisabled(content.optInt(NO_POLLING, POLLING_ENABLED) == POLLING_DISABLED);
    }

    public boolean isInsideUK()
    {
        return mIsInsideUK;
    }

    public void setInsideUK(boolean isInsideUK)
    {
        mIsInsideUK = isInsideUK;
    }

    public boolean isKillSwitch()
    {
        return mIsKillSwitch;
    }

    public void setKillSwitch(boolean isKillSwitch)
    {
        mIsKillSwitch = isKillSwitch;
    }

    public int getCheckUpdateAvailable()
    {
        return mCheckUpdateAvailable;
    }

    public void setCheckUpdateAvailable(int checkUpdateAvailable)
    {
        mCheckUpdateAvailable = checkUpdateAvailable;
    }

    public void setLastRefreshed(long time)
    {
        mLastRefresh = time;
    }

    public void setMinVersion(int minVersion)
    {
        mMinVersion = minVersion;
    }

    public boolean hasExpired()
    {
        // mLastRefresh starts at 0, so until setLastRefreshed is called the difference is the
        // whole current epoch time and the policy counts as expired.
        long timeSinceLastRefresh = System.currentTimeMillis() - mLastRefresh;

        // The comparison is strict, so at exactly 1,800,000 ms since refresh the policy is still
        // fresh.
        return (timeSinceLastRefresh > EXPIRATION_TIME);
    }

    /**
     * Calculate if the installed version of the software is at least the minimum version
     * @param context
     * @return true if the installed version is at least the minimum version, this method will default to true
     *         if there is a problem with the check
     */
    public boolean isAtMinVersion(Context context)
    {
        // Starts true so that a failed package lookup leaves the check passing.
        boolean atMinVersion = true;
        final PackageManager packageManager = context.getPackageManager();

        try
        {
            // Reads the app's own package, named through DI, to get its installed versionCode.
            final PackageInfo packageInfo = packageManager
                            .getPackageInfo(DI.getApplicationPackage(), PackageManager.GET_ACTIVITIES);

            if(packageInfo != null)
            {
                atMinVersion = isAtMinVersion(packageInfo.versionCode);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            BBCLog.e(TAG, "isAtMinVersion() error ... NameNotFoundException for name "
                            + DI.getApplicationPackage());
        }

        return atMinVersion;
    }

    /**
     * Calculate if the version code passed in is bigger or equal to the minimum version
     * @param versionCode
     * @return true if the version code is at least the minimum version
     */
    public boolean isAtMinVersion(int versionCode)
    {
        // With minVersion 5, code 5 passes and code 4 fails.
        final boolean atMinVersion = (versionCode >= mMinVersion);

        return atMinVersion;
    }

    public boolean hasDismissedOptionalUpdate()
    {
        return mDismissedOptionalUpdate;
    }

    public void setOptionalUpateDismissed(boolean dismissed)
    {
        mDismissedOptionalUpdate = dismissed;
    }

    @Override
    public String toString()
    {
        return "Policy [, isInsideUK=" + mIsInsideUK + ", isKillSwitch="
                        + mIsKillSwitch + ", checkUpdateAvailable="
                        + mCheckUpdateAvailable + ", minVersion=" + mMinVersion
                        + ", mPollingDisabled=" + mPollingDisabled
                        + "]";
    }

    public boolean isPollingDisabled()
    {
        return mPollingDisabled;
    }

    public void setPollingDisabled(boolean pollingDisabled)
    {
        mPollingDisabled = pollingDisabled;
        // Persists immediately through the application context, not only in this object.
        GlobalSettings.setPollingDisabled(DI.getAsApplicationContext(), mPollingDisabled);
    }

}
