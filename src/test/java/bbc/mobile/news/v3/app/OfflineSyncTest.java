package bbc.mobile.news.v3.app;

import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;

import bbc.mobile.news.v3.ui.splash.SplashActivity;
import uk.co.quarator.chrysalis.ChrysalisAppStartTest;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.sync.worker.OfflineSyncWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background sync: the offline sync that the home screen schedules runs on the app's WorkManager,
 * which creates the worker through the app's worker factory and fetches the feeds from the server;
 * with the server stopped, the home then shows the synced page, and a page never fetched shows the
 * network error with retry.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineSyncTest {

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
        StandInSignIn.resetToolkit();
    }

    @Test
    public void theHomeThatTheScheduledOfflineSyncFetchedShowsWithTheServerStopped() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        Screens.device();
        // Robolectric runs every test in one process, where Android starts a new one: WorkManager
        // starts afresh, as the manifest's content providers and the Application start it.
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(name);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }

        // A reader who signed in and went through onboarding on an earlier run.
        ChrysalisAppStartTest.signedInEarlier(RuntimeEnvironment.getApplication());
        ((BBCNewsApp) RuntimeEnvironment.getApplication()).getCoreComponent().getPreferences().setShowOnboarding(false);

        // WorkManager's runner creates each queued worker through its configuration's factory, then runs it.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        Configuration configuration = workManager.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, configuration.getExecutor(), workManager.getWorkTaskExecutor(),
                configuration.getWorkerFactory(), null, null);
        ListenableWorker worker = configuration.getWorkerFactory().createWorkerWithDefaultFallback(
                RuntimeEnvironment.getApplication(), OfflineSyncWorker.class.getName(), parameters);
        assertNotNull("the app's WorkManager cannot create the offline sync worker", worker);
        Future<ListenableWorker.Result> result = worker.startWork();
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ListenableWorker.Result.success(), result.get());

        // Offline, the reader opens the app from the launcher: the home shows the synced page,
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DiscoveryActivity home = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        List<String> texts = Screens.awaitText(home, "Served story headline");
        assertTrue(texts.toString(), texts.contains("Served top stories") && texts.contains("Served story headline"));
        // whose story, never fetched, shows the network error with retry.
        Screens.tap(home.getWindow().getDecorView(), "Served story headline");
        texts = Screens.awaitText(home, "Rubik error retry");
        assertTrue(texts.toString(), texts.contains("Error network") && texts.contains("Rubik error retry"));
    }
}
