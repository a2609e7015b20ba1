package uk.co.quarator.chrysalis;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;

import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.app.StandInSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import contentserver.ContentServer;
import identityserver.IdentityServer;
import uk.co.quarator.authtoolkit.AndroidStorage;
import uk.co.quarator.chrysalis.discovery.R;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.discovery.ui.signin.SplashActivity;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity;
import uk.co.quarator.iDAuth.storage.StorageResult;
import uk.co.quarator.iDAuth.v5.AuthenticationTokens;
import uk.co.quarator.iDAuth.v5.TokenRefreshTimestamp;
import uk.co.quarator.iDAuth.v5.accesstoken.AccessToken;
import uk.co.quarator.iDAuth.v5.accesstoken.RefreshToken;
import uk.co.quarator.iDAuth.v5.hasheduserid.ComscoreHashedUserID;
import uk.co.quarator.iDAuth.v5.refresh.AdminStorage;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStore;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreFactory;
import uk.co.quarator.iDAuth.v5.usercore.UserCore;
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's second start command: starts the Chrysalis app (its Application, then its launcher,
 * the sign-in splash) with the stand-in content server serving src/test/resources/content,
 * follows the screens it opens, prints the texts on screen and saves a screenshot of the last
 * window to target/start/chrysalis-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChrysalisAppStartTest {

    private static final int MAX_SCREENS = 4;
    private static final String READER = "reader@example.org";
    private static final String PASSWORD = "correct horse";

    @Test
    public void startsFromTheLauncher() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        // The app's sign-in config (R.string.sign_in_flagpole_url) points at the identity service's port here.
        IdentityServer identity = IdentityServer.start(IdentityServer.PORT).addAccount(READER, PASSWORD, READER);
        // Each start is a fresh process: the toolkit that App starts is not yet there.
        StandInSignIn.resetToolkit();
        try {
            // A device has an ANDROID_ID before any app starts; the sign-in store derives its key from it.
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef");
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // No browser here offers custom tabs, so binding to one fails, as on such a device.
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                // The Chrysalis app starts the sign-in toolkit itself (App's ukAppSignInProvider); the
                // toolkit starts once per process, so the v3 sign-in's init provider is not its own.
                if (!provider.name.equals(AuthToolkitInitProvider.class.getName())) {
                    Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
                }
            }

            Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Activity shown = null;
            List<String> texts = new ArrayList<>();
            for (int screen = 0; screen < MAX_SCREENS && intent != null; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                shown = Robolectric.buildActivity(type, intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("Screen " + (screen + 1) + ": " + type.getName());
                texts = Screens.texts(shown.getWindow().getDecorView());
                texts.forEach(text -> System.out.println("  text: " + text));
                intent = shadowOf(shown).getNextStartedActivity();
                // Signed out, the splash shows the sign-in gate: the reader signs in there.
                if (intent == null && shown instanceof SplashActivity) {
                    // The gate's title sits over its labelled sign-in and register buttons.
                    assertTrue(texts.containsAll(Arrays.asList("Sign in to get more from the app", "Sign in", "Register")));
                    assertTrue(shown.findViewById(R.id.msiTitle).getBottom() <= shown.findViewById(R.id.msiButtons).getTop());
                    StandInSignIn.signIn(shown, READER, PASSWORD);
                    Activity splash = shown;
                    StandInSignIn.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
                    intent = shadowOf(shown).getNextStartedActivity();
                }
                // On first run the onboarding pages show: the reader goes on through each one.
                for (int page = 0; page < MAX_SCREENS && intent == null && shown instanceof OnboardingActivity; page++) {
                    goOn(shown);
                    intent = shadowOf(shown).getNextStartedActivity();
                }
            }
            Screens.saveScreenshot(shown.getWindow().getDecorView(), new File("target/start/chrysalis-screenshot.png"));
            // Signed in and onboarded, the home screen shows the served page.
            assertTrue(shown instanceof DiscoveryActivity);
            assertTrue(texts.contains("Served top stories"));
            assertTrue(texts.contains("Served story headline"));
        } finally {
            server.stop();
            identity.stop();
        }
    }

    /** A reader who signed in on an earlier run: the tokens that the toolkit's sign-in stores, in its store. */
    public static void signedInEarlier(Context context) {
        SimpleStore store = SimpleStoreFactory.buildSimpleStore(context, new AndroidStorage(context, AndroidStorage.SharedPreferenceName.AUTO_SIGN_IN_STORAGE));
        long now = System.currentTimeMillis();
        assertTrue(new AdminStorage(store).storeAuthenticationTokensForResult(new AuthenticationTokens(
                new AccessToken("access", now + 3_600_000L), null, new RefreshToken("refresh"), new TokenRefreshTimestamp(now),
                new UserCore(Collections.emptyMap(), "Reader", "o18", "AB1", "reader", true, false, true, false, false, true,
                        now + 3_600_000L, "credential", 1),
                new ComscoreHashedUserID("reader"))) instanceof StorageResult.Success);
    }

    /** Taps "maybe later" where a page offers it, else the page's action button. */
    public static void goOn(Activity activity) {
        View later = activity.findViewById(activity.getResources().getIdentifier("maybe_later", "id", activity.getPackageName()));
        View button = later != null && later.getVisibility() == View.VISIBLE ? later
                : activity.findViewById(activity.getResources().getIdentifier("action_button", "id", activity.getPackageName()));
        System.out.println("  tap: " + ((TextView) button).getText());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
