/*
 * Supplies the layout definition to a generic static-file manager: which bundled asset or remote
 * file to use, where to cache it locally, and which endpoint and update intent apply. Phone,
 * tablet or large-tablet variants are chosen from two resource flags read once when the class
 * loads. A shared-preferences flag records that the bundled asset has been written, and until it
 * is set the local layout file is reported as one to delete.
 */
package bbc.mobile.news.v3.managers;

import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.layout.model.LayoutMap;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.provider.SyncEventService;

public class LayoutManager extends BaseStaticFileManager<LayoutMap> {

    private static final String TAG = LayoutManager.class.getSimpleName();

    private static final String LOG_DESCRIPTION = "layout";
    private static final String REMOTE_FILE_TABLET = "layout-tablet.json";
    private static final String REMOTE_FILE_TABLET_LARGE = "layout-tablet_large.json";
    private static final String REMOTE_FILE_PHONE = "layout-phone.json";
    private static final String LOCAL_FILE_NAME = "layout.json";

    private static final String ASSET_FILE_NAME_TABLET = "layouts/tablet.json";
    private static final String ASSET_FILE_NAME_TABLET_LARGE = "layouts/tablet-large.json";
    private static final String ASSET_FILE_NAME_PHONE = "layouts/phone.json";
    private static final String ASSET_FILE_NAME_CANARY_TABLET = "layouts/canary_tablet.json";
    private static final String ASSET_FILE_NAME_CANARY_TABLET_LARGE = "layouts/canary_tablet-large.json";
    private static final String ASSET_FILE_NAME_CANARY_PHONE = "layouts/canary_phone.json";

    private static final EndPointParams.EndPoint ENDPOINT = EndPointParams.EndPoint.LAYOUT;

    /**
     * Persisted preferences are looked up by this exact string, so changing it would make existing
     * installs look as if the asset had never been written.
     */
    private static final String PREFERENCE_LOADED_COMPACT_LAYOUTS_AT_LEAST_ONCE = "loaded_compact_layouts_at_least_oonce";

    /**
     * Read during class initialisation, so ContextManager must already hold a context before
     * LayoutManager is first touched; the values never change afterwards.
     */
    private static boolean sIsTablet = ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet);
    private static boolean sIsLargeTablet = ContextManager.getContext().getResources()
            .getBoolean(R.bool.is_large_tablet);

    /**
     * The holder class is initialised on the first call, and JVM class initialisation guarantees
     * exactly one instance even under concurrent first calls.
     */
    public static LayoutManager get() {
        return Loader.INSTANCE;
    }

    private static class Loader {
        static LayoutManager INSTANCE = new LayoutManager();
    }

    private LayoutManager() {
        // Passes the model class so the base manager can deserialise the layout JSON into a
        // LayoutMap.
        super(LayoutMap.class);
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
        PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
        // Phones get the phone asset; tablets get the large-tablet asset only when the large flag
        // is also set.
        if (!sIsTablet) {
            return ASSET_FILE_NAME_PHONE;
        } else {
            if (!sIsLargeTablet) {
                return ASSET_FILE_NAME_TABLET;
            } else {
                return ASSET_FILE_NAME_TABLET_LARGE;
            }
        }
    }

    @Override
    protected EndPointParams.EndPoint getEndPoint() {
        return ENDPOINT;
    }

    @Override
    protected PendingIntent getUpdatePendingIntent() {
        return SyncEventService.updateLayout(ContextManager.getContext());
    }

    @Override
    protected String getUrlSuffix() {
        // Checked in order: neither flag gives the phone file, tablet without large gives the
        // tablet file, and any device with the large flag falls through to the large-tablet file.
        if (!sIsTablet && !sIsLargeTablet) {
            return REMOTE_FILE_PHONE;
        } else if (!sIsLargeTablet) {
            return REMOTE_FILE_TABLET;
        }
        return REMOTE_FILE_TABLET_LARGE;
    }

    @Override
    protected boolean shouldDeleteLocalFile() {
        // Returns true until onAssetFileWritten has stored the flag, and the default of false
        // covers installs that never saved it.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
        return !prefs.getBoolean(PREFERENCE_LOADED_COMPACT_LAYOUTS_AT_LEAST_ONCE, false);
    }

    @Override
    protected void onAssetFileWritten() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ContextManager.getContext());
        // apply() writes asynchronously, so a read straight after still sees the new value from
        // the in-memory preferences.
        prefs.edit().putBoolean(PREFERENCE_LOADED_COMPACT_LAYOUTS_AT_LEAST_ONCE, true).apply();
    }

    @Override
    protected void setModel(LayoutMap model) {
        mModel = model;
    }

    /**
     * Returning true means a missing or unreadable bundled layout is treated as fatal rather than
     * leaving the manager without a model.
     */
    protected boolean shouldThrowExceptionOnFailureToLoadFileFromAssets() {
        return true;
    }
}
