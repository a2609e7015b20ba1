/*
 * Starts the app through SplashActivity under Robolectric and checks which screen it opens next.
 * The first test uses a signed-in reader who has already been through onboarding. The second
 * serves a remote config that lists this version as one that must update. Each test stores a fixed
 * device id, registers the sign-in toolkit's init provider and records an earlier sign-in before
 * building the splash. Each then idles the main looper so that the routing the splash posts runs
 * before the started activity is read.
 */
package bbc.mobile.news.v3.ui.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import contentserver.ContentServer;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.app.Screens;
import uk.co.quarator.chrysalis.ChrysalisAppStartTest;
import uk.co.quarator.chrysalis.core.forceupdate.ForceAppUpdateActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app with the Chrysalis mode switch on (the app's mode switch is always on): the
 * launcher sends a signed-in reader who has been through onboarding to the Chrysalis home.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a start is a fresh process: the sign-in toolkit starts once per process.
@Config(instrumentedPackages = "bbc.mobile.news.v3.ui.splash.start")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ModeSwitchStartTest {

    @Test
    public void signedInAndOnboardedOpensDiscovery() {
        // A fixed device id is stored before anything in the start reads it.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in toolkit starts through its init provider, registered here under its
        // authority before the splash needs it.
        Robolectric.setupContentProvider(AuthToolkitInitProvider.class, "bbc.mobile.news.v3.authtoolkitinitprovider");
        // An earlier sign-in is recorded, and turning the onboarding flag off routes this reader
        // past onboarding.
        ChrysalisAppStartTest.signedInEarlier(app);
        ((BBCNewsApp) app).getCoreComponent().getPreferences().setShowOnboarding(false);

        // setup() takes the splash through create, start and resume.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        // Idling runs the work the splash posted, including the choice of the next screen.
        shadowOf(Looper.getMainLooper()).idle();

        // Signed in and onboarded, the reader lands on the Discovery screen.
        assertEquals(DiscoveryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** The served remote config lists this version (7.3.0) as one that must update. */
    @Test
    @Config(instrumentedPackages = "bbc.mobile.news.v3.ui.splash.forceupdate")
    public void listedVersionMustUpdate() throws Exception {
        // Serves the test content, including the remote config paths, from the local server.
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        // The current remote config URL is kept so that it can be put back in finally.
        String config = System.getProperty(FirebaseRemoteConfig.URL_PROPERTY);
        // Remote config is pointed at the force_update document on the local server.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, "http://localhost:8080/remoteconfig/force_update");
        try {
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(AuthToolkitInitProvider.class, "bbc.mobile.news.v3.authtoolkitinitprovider");
            ChrysalisAppStartTest.signedInEarlier(app);
            // No onboarding flag is set here: the must-update check comes before that routing.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The first started activity must be the force update screen.
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(ForceAppUpdateActivity.class.getName(), next.getComponent().getClassName());
            ForceAppUpdateActivity update = Robolectric.buildActivity(ForceAppUpdateActivity.class, next).setup().get();
            // The update screen shows exactly these three texts, in this order.
            assertEquals(Arrays.asList("Update needed", "This version of the app is no longer supported. Please update to carry on.", "Update"),
                    Screens.texts(update.getWindow().getDecorView()));
            Screens.tap(update.getWindow().getDecorView(), "Update");
            // Tapping Update opens the store listing for this app's own package name.
            assertEquals("market://details?id=" + app.getPackageName(), shadowOf(update).getNextStartedActivity().getDataString());
        } finally {
            // The config URL and the server are restored and stopped whether or not the assertions
            // passed.
            System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, config);
            server.stop();
        }
    }
}
