package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import bbc.mobile.news.v3.ui.splash.SplashActivity;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import uk.co.quarator.chrysalis.ChrysalisAppStartTest;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity;

import contentserver.ContentServer;

import identityserver.IdentityServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in content and identity services, then the app as
 * Android does (the Application that the manifest names, its content providers, then the launcher
 * Activity), follows the screens it opens as a first-run reader (signs in at the sign-in gate, goes
 * through onboarding), prints the texts on screen and saves a screenshot of the home screen to
 * target/start/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final int MAX_SCREENS = 5;

    private static final String READER = "reader@example.org";
    private static final String PASSWORD = "correct horse";

    private ContentServer server;
    private IdentityServer identity;

    @After
    public void stopServers() {
        server.stop();
        identity.stop();
        StandInSignIn.resetToolkit();
    }

    @Test
    public void startsFromTheLauncher() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertFalse("no launcher Activity in the manifest", launchers.isEmpty());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof BBCNewsApp);
        Screens.device();
        identity = StandInSignIn.startIdentityService(RuntimeEnvironment.getApplication(), READER, PASSWORD);
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }

        Intent intent = main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        Activity shown = null;
        for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            shown = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen " + (screen + 1) + ": " + type.getName());
            Screens.texts(shown.getWindow().getDecorView()).forEach(text -> System.out.println("  text: " + text));
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent == null && shown instanceof SplashActivity) {
                // Signed out, the bundled policy asks for sign-in: the reader signs in at the gate.
                assertTrue(((SplashActivity) shown).getSupportFragmentManager().getFragments().get(0) instanceof MSIFragment);
                System.out.println("  sign in: " + READER);
                StandInSignIn.signIn((ActivityController<SplashActivity>) controller, READER, PASSWORD);
                intent = shadowOf(shown).getNextStartedActivity();
            }
            // On first run the onboarding pages show: the reader goes on through each one.
            for (int page = 0; page < MAX_SCREENS && intent == null && shown instanceof OnboardingActivity; page++) {
                ChrysalisAppStartTest.goOn(shown);
                intent = shadowOf(shown).getNextStartedActivity();
            }
        }
        // The app's mode switch is always on: the signed-in reader's home is the Chrysalis discovery
        // screen, which shows the page the content server serves once it answers.
        assertTrue(shown instanceof DiscoveryActivity);
        List<String> home = Screens.awaitText(shown, "Served story headline");
        System.out.println("Home: " + shown.getClass().getName());
        home.forEach(text -> System.out.println("  text: " + text));
        Screens.saveScreenshot(shown.getWindow().getDecorView(), new File("target/start/screenshot.png"));
        assertTrue(home.toString(), home.contains("Served top stories") && home.contains("Served story headline"));
    }
}
