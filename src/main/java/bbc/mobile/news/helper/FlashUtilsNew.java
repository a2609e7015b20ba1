package bbc.mobile.news.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import bbc.mobile.news.R;
import bbc.mobile.news.init.DI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FlashUtilsNew {
    private static final String FLASH_PACKAGE_NAME = "com.adobe.flashplayer";

    private static final Pattern FLASH_VERION_PATTERN = Pattern.compile("(\\d+)\\.(\\d+).*");

    private static final int FLASH_CAPABLE = 1;
    private static final int FLASH_NOT_INSTALLED = 0;
    private static final int FLASH_NOT_DETERMINED = -1;

    // There are three valid network types
    public static final int WIFI = 0;
    public static final int MOBILE = 1;
    public static final int NONE = -1;

    public static final String TAG = FlashUtilsNew.class.getSimpleName();

    /**
     * The supported range is API levels 8 through 10 inclusive.
     */
    public static final int FLASH_API_THRESHOLD = 8;
    public static final int FLASH_API_CEILING = 10;

    private static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    /**
     * Cached result of the Flash check. Only "not installed" and "capable" are
     * cached; an installed but unusable Flash is checked again each time.
     */
    public static int sFlashCapability = FLASH_NOT_DETERMINED;

    public static final boolean isNativeCapable() {
    	return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ); //14
    }

    /**
     * Verifies that Flash is installed, its version is recent enough and the
     * device API level lies within the supported range.
     * 
     * @return true if Flash is installed and usable, false otherwise
     */
    public static final boolean isFlashCapable(Context context) {

	boolean capable = false;

	// first check to see if we have any previous knowledge about flash
	if (sFlashCapability == FLASH_NOT_INSTALLED) {
	    capable = false;
	} else if (sFlashCapability == FLASH_CAPABLE) {
	    capable = true;
	} else {
	    // otherwise, use the PackageManager to test Flash
	    PackageInfo flashPackageInfo = getFlashPackageInfo(context);

	    // "Not installed" stays cached, so a later install is not noticed until resetFlashTest
	    // runs.
	    if (flashPackageInfo == null) {
		sFlashCapability = FLASH_NOT_INSTALLED;
	    } else if (isValidFlashVersion(flashPackageInfo) && isValidApiLevel()) {
		sFlashCapability = FLASH_CAPABLE;
		capable = true;
	    }
	}

	return capable;
    }

    private static final boolean isValidApiLevel() {
	return SDK_INT >= FLASH_API_THRESHOLD && SDK_INT <= FLASH_API_CEILING;
    }

    public static final PackageInfo getFlashPackageInfo(Context context) {
	PackageManager pm = context.getPackageManager();
	PackageInfo p = null;

	try {
	    // NameNotFoundException means the package is absent, which is reported as null.
	    p = pm.getPackageInfo(FLASH_PACKAGE_NAME, PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES);
	} catch (PackageManager.NameNotFoundException e) {
	    p = null;
	}

	return p;
    }

    private static final boolean isValidFlashVersion(PackageInfo p) {
	boolean capable = false;

	if (p != null) {

	    Matcher m = FLASH_VERION_PATTERN.matcher(p.versionName);

	    if (m.matches()) {
		String major = m.group(1);
		String minor = m.group(2);

		// Digits too large for an int throw here, and the catch treats that as not capable.
		try {
		    int majorInt = Integer.valueOf(major);
		    int minorInt = Integer.valueOf(minor);
		    // For example, 10.0 fails, while 10.1 and 11.0 pass.
		    if (majorInt > 10 || (majorInt == 10 && minorInt >= 1)) {
			capable = true;
		    }
		} catch (Exception e) {
		    /*
		     * Don't really care drop through.
		     */
		}
	    }
	}

	return capable;
    }

    public static String getMoiraVideoDeviceName(Context context) {
	return DI.getAsApplicationContext().getResources().getString(R.string.moira_nonflash_device_name);
    }

    /**
     * This method returns what type of network connection the device currently
     * has.
     * 
     * @return one of three integer constants. <code>MOBILE</code> indicates
     *         that the active connection is cellular, <code>WIFI</code> is
     *         returned for any other active connection, and
     *         <code>NONE</code> indicates no connection is active.
     */
    public static int networkType() {
    	ConnectivityManager connectMgr = (ConnectivityManager) DI.getAsApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    	NetworkInfo active = connectMgr.getActiveNetworkInfo();
    	int result = NONE;
    	// isConnected is not checked, so an active network that is not yet connected still reports
    	// MOBILE or WIFI.
    	if (active == null) {
    		result = NONE;
		} else {
		    int networkType = active.getType();
		    if (networkType == ConnectivityManager.TYPE_MOBILE) {
		    	result = MOBILE;
			} else {
		    		result = WIFI;
			}
		}
	
		return result;
    }

    /**
     * Resets the cached Flash capability so the next check queries the
     * PackageManager again.
     */
    public static void resetFlashTest() {
    	sFlashCapability = FLASH_NOT_DETERMINED;
    }
    
}
