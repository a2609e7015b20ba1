package bbc.mobile.news.v3.ui.splash;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import bbc.mobile.news.v3.app.BBCNewsApp;
import uk.co.quarator.chrysalis.ChrysalisAppStartTest;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 in the app with the Chrysalis mode switch on (the app's mode switch is always on): the
 * launcher sends a signed-in reader who has been through onboarding to the Chrysalis home.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a start is a fresh process: the sign-in toolkit starts once per process.
@Config(instrumentedPackages = "bbc.mobile.news.v3.ui.splash.start")
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ModeSwitchStartTest {

    @Test
    public void signedInAndOnboardedOpensDiscovery() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(AuthToolkitInitProvider.class, "bbc.mobile.news.v3.authtoolkitinitprovider");
        ChrysalisAppStartTest.signedInEarlier(app);
        ((BBCNewsApp) app).getCoreComponent().getPreferences().setShowOnboarding(false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DiscoveryActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
