package bbc.mobile.news.v3.app;

import android.Manifest;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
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
import java.util.List;

import bbc.mobile.news.v3.ui.splash.SplashActivity;
import uk.co.quarator.chrysalis.ChrysalisAppStartTest;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background sync: the offline sync that the home screen schedules runs as JobScheduler starts the
 * app's WorkManager job service, which creates the worker through the app's worker factory and
 * fetches the feeds from the server;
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

        // The home schedules the offline sync (on a refresh and on a new session); WorkManager hands it to JobScheduler,
        // which binds the job service that the manifest declares for it and starts the job with the job's extras.
        ((BBCNewsApp) RuntimeEnvironment.getApplication()).getCoreComponent().getScheduler().schedule();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        WorkInfo queued = workManager.getWorkInfosForUniqueWork(OfflineSyncJobScheduler.WORK_NAME).get().get(0);
        JobInfo job = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        ServiceInfo declared = RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(job.getService(), 0);
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, declared.permission);
        JobService service = Robolectric.buildService(Class.forName(declared.name).asSubclass(JobService.class)).create().get();
        service.onBind(new Intent());
        service.onStartJob(JobParameters.class.getConstructor(IBinder.class, String.class, int.class, PersistableBundle.class,
                Bundle.class, ClipData.class, int.class, boolean.class, boolean.class, boolean.class, Uri[].class, String[].class,
                Network.class).newInstance(null, null, job.getId(), job.getExtras(), Bundle.EMPTY, null, 0, false, false, false,
                null, null, null));
        // The worker fetched the feeds: the work waits for its next period, with no retry counted.
        WorkInfo synced = queued;
        for (int i = 0; i < 200 && (synced.getState() != WorkInfo.State.ENQUEUED || synced.getNextScheduleTimeMillis() == queued.getNextScheduleTimeMillis()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            synced = workManager.getWorkInfosForUniqueWork(OfflineSyncJobScheduler.WORK_NAME).get().get(0);
        }
        assertTrue(synced.toString(), synced.getState() == WorkInfo.State.ENQUEUED && synced.getRunAttemptCount() == 0
                && synced.getNextScheduleTimeMillis() > queued.getNextScheduleTimeMillis());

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
        texts = Screens.awaitText(home, "Try again");
        assertTrue(texts.toString(), texts.contains("Check your connection and try again.") && texts.contains("Try again"));
    }
}
