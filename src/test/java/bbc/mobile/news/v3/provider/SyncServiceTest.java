package bbc.mobile.news.v3.provider;

import android.accounts.Account;
import android.app.Application;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.IBinder;

import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.common.util.Constants;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background sync as Android joins it: the sync framework finds the app's sync adapter service by
 * the SyncAdapter intent and its sync-adapter resource, binds it, and the adapter it hands out
 * fetches the topics from the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theSyncFrameworkBindsTheSyncServiceWhoseAdapterFetchesTheTopics() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        Screens.device();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity.getNetworkCapabilities(connectivity.getActiveNetwork())).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

        Intent intent = new Intent("android.content.SyncAdapter").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, PackageManager.GET_META_DATA);
        assertEquals("no service in the manifest answers the SyncAdapter intent", 1, services.size());
        ServiceInfo service = services.get(0).serviceInfo;
        XmlResourceParser syncAdapter = service.loadXmlMetaData(app.getPackageManager(), "android.content.SyncAdapter");
        assertNotNull(syncAdapter);
        syncAdapter.next();
        syncAdapter.next();
        assertEquals(Constants.ACCOUNT_AUTHORITY, syncAdapter.getAttributeValue(ANDROID, "contentAuthority"));
        assertEquals(Constants.ACCOUNT_TYPE, syncAdapter.getAttributeValue(ANDROID, "accountType"));

        // Robolectric runs every test in one process, where Android starts a new one: the adapter of
        // the process is made afresh when the service is created.
        Field adapterField = SyncService.class.getDeclaredField("syncAdapter");
        adapterField.setAccessible(true);
        adapterField.set(null, null);
        Service bound = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class), intent).create().get();
        IBinder binder = bound.onBind(intent);
        SyncAdapter adapter = (SyncAdapter) adapterField.get(null);
        assertEquals(adapter.getSyncAdapterBinder(), binder);

        // A sync as SyncManager requests it: manual, for its account and authority.
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        SyncResult result = new SyncResult();
        adapter.onPerformSync(new Account("sync", Constants.ACCOUNT_TYPE), extras, Constants.ACCOUNT_AUTHORITY, null, result);
        // It counts the fetched top stories index and the story of it that the server serves.
        assertTrue("the sync fetched no index and story: " + result, result.stats.numUpdates >= 2);
    }
}
