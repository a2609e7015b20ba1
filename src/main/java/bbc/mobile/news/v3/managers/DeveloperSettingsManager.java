package bbc.mobile.news.v3.managers;

import android.content.Context;

/**
 * Opens the developer screens (internal and vendor settings) of a distribution that has them;
 * looked up through {@link DistributionManagers}.
 */
public interface DeveloperSettingsManager {

    void openInternalSettings(Context context);

    void openVendorSettings(Context context);
}
