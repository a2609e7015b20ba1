package bbc.mobile.news.v3.ui.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import identityserver.IdentityServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.app.StandInSignIn;
import bbc.mobile.news.v3.ui.dialog.SignOutDialogFragment;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import uk.co.quarator.authtoolkit.ActiveUserAccessTokenValidator;
import uk.co.quarator.authtoolkit.AndroidStorage;
import uk.co.quarator.authtoolkit.AuthToolkit;
import uk.co.quarator.authtoolkit.TokenValidator;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity;
import uk.co.quarator.iDAuth.RefreshEventListener;
import uk.co.quarator.iDAuth.events.RefreshTokenCompletedEvent;
import uk.co.quarator.iDAuth.events.RefreshTokenFailedEvent;
import uk.co.quarator.iDAuth.v5.simplestore.SimpleStoreFactory;
import uk.co.quarator.signin.SignInListener;
import uk.co.quarator.signin.SignInProvider;
import uk.co.quarator.signin.authtoolkit.init.LastKnownConfigStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mandatory sign-in gate at the start, signed in on the stand-in identity service. */
@RunWith(RobolectricTestRunner.class)
public class SignInGateTest {

    /**
     * Started anew for each test and stopped in stop().
     */
    private IdentityServer identity;
    /**
     * Already set up and idled by the time any test runs.
     */
    private ActivityController<SplashActivity> splash;

    @Before
    public void startAsTheAppDoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device id is stored before the providers below start and read it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The service knows this one reader and password, and the tests sign in with the same
        // pair.
        identity = StandInSignIn.startIdentityService(app, "reader@example.org", "correct horse");
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // Each provider declared in the package is created under its own authority, so the sign-in
        // toolkit initialises as it would at process start.
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        // A MAIN/LAUNCHER intent sends the splash down its normal launch path.
        splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Idling lets the splash add the gate fragment before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.get().getSupportFragmentManager().getFragments().get(0) instanceof MSIFragment);
    }

    @After
    public void stop() {
        // The service stops first, then the toolkit is reset, so no sign-in state carries into the
        // next test.
        identity.stop();
        StandInSignIn.resetToolkit();
    }

    @Test
    public void theGateShowsItsTitleOverLabelledSignInAndRegisterButtons() {
        View gate = splash.get().getWindow().getDecorView();
        assertTrue(Screens.texts(gate).containsAll(Arrays.asList("Sign in to continue", "Sign in to follow topics and get stories picked for you.", "Sign in", "Register")));
        int[] shown = {R.id.msiTitle, R.id.msiSubtitle, R.id.msi_sign_in_button, R.id.msi_register_button};
        // Each view must end above where the next one starts. For example, a title at top 100 with
        // height 40 needs the subtitle's top at 140 or more.
        for (int i = 1; i < shown.length; i++) {
            assertTrue(screenTop(gate.findViewById(shown[i - 1])) + gate.findViewById(shown[i - 1]).getHeight() <= screenTop(gate.findViewById(shown[i])));
        }
        // The gate's other sign-in button stays hidden.
        assertFalse(gate.findViewById(R.id.dsi_sign_in_button).isShown());
    }

    @Test
    public void signingInAtTheGateOpensTheHomeScreen() throws Exception {
        // Drives the whole flow, from the gate through the service's page to the redirect.
        StandInSignIn.signIn(splash, "reader@example.org", "correct horse");

        assertTrue(AuthToolkit.getAuthManager().isSignedIn());
        // A signed-in user carries a hashed id.
        assertNotNull(AuthToolkit.getAuthManager().getSignedInUser().getHashedUserId());
        // The app's mode switch (ChrysalisModule's AlwaysOnModeSwitch) is on, so a first run goes on to
        // onboarding; the splash closes behind it.
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash started no screen after sign-in", home);
        assertEquals(OnboardingActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aCodeTheServiceRefusesLeavesTheGateSignedOutWithItsError() throws Exception {
        Activity screen = StandInSignIn.openSignInPage(splash.get());
        WebView webView = StandInSignIn.findWebView(screen.getWindow().getDecorView());

        // The redirect URL comes from the toolkit's last known config, so the made-up code reaches
        // the app the way a real redirect would.
        String redirectUri = new LastKnownConfigStore(splash.get()).get().getRedirectUrl();
        StandInSignIn.handRedirect(webView, redirectUri + "?code=made-up");
        // Polls until a Snackbar layout appears in the splash's view tree, which is how the
        // refusal shows.
        StandInSignIn.waitFor(() -> findSnackbar(splash.get().getWindow().getDecorView()));

        assertFalse(AuthToolkit.getAuthManager().isSignedIn());
        // A refused code starts no screen.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aRedirectWithAParameterWithoutAValueStillSignsIn() throws Exception {
        Activity screen = StandInSignIn.openSignInPage(splash.get());
        WebView webView = StandInSignIn.findWebView(screen.getWindow().getDecorView());
        // Submits the reader's details to the loaded page and gets back the redirect that carries
        // a real code.
        String redirect = StandInSignIn.submitSignInPage(shadowOf(webView).getLastLoadedUrl(), "reader@example.org", "correct horse");

        // "&consent" adds a parameter with neither "=" nor a value.
        StandInSignIn.handRedirect(webView, redirect + "&consent");
        StandInSignIn.waitFor(() -> AuthToolkit.getAuthManager().isSignedIn());
    }

    @Test
    public void anAccessTokenNearExpiryIsNotUsedAndARefreshReplacesBothTokens() throws Throwable {
        // A five-minute lifetime already falls inside the expiry margin as soon as the tokens are
        // issued.
        identity.accessTokenLifetimeSeconds(5 * 60);
        StandInSignIn.signIn(splash, "reader@example.org", "correct horse");
        // Within ten minutes of its expiry an access token no longer counts as valid.
        assertFalse(tokenValidator().validate());
        // The header is kept so that it can be compared after the refresh.
        String before = AuthToolkit.getAuthManager().createAuthenticatedRequestMetadata().getHeaders().get("Authorization");

        // Tokens issued from here on last an hour, well past the margin.
        identity.accessTokenLifetimeSeconds(3600);
        assertEquals("completed", refresh());

        assertTrue(tokenValidator().validate());
        assertNotEquals(before, AuthToolkit.getAuthManager().createAuthenticatedRequestMetadata().getHeaders().get("Authorization"));
        // The service spends a refresh token on use: a second refresh works only with the new one stored.
        assertEquals("completed", refresh());
    }

    @Test
    public void aRefreshTheServiceRefusesIsReportedToTheAppsListeners() throws Exception {
        StandInSignIn.signIn(splash, "reader@example.org", "correct horse");
        AtomicBoolean told = new AtomicBoolean();
        // The listener records only a failed refresh.
        signInProvider().addOnSignInListener(new SignInListener() {
            @Override public void onSignIn() { }
            @Override public void onSignInFailed() { }
            @Override public void onSignedOut() { }
            @Override public void onActiveUserChanged() { }
            @Override public void onRefreshTokenCompleted() { }
            @Override public void onRefreshTokenFailed() { told.set(true); }
        });

        // Revoking the reader's sessions makes the service reject the stored refresh token.
        identity.revokeSessions("reader@example.org");

        // The failure reports the service's code, giving "failed 400".
        assertEquals("failed 400", refresh());
        // Polls until the app's listeners have been told.
        StandInSignIn.waitFor(told::get);
    }

    @Test
    public void signingOutInTheDialogEndsTheSessionHereAndAtTheService() throws Exception {
        StandInSignIn.signIn(splash, "reader@example.org", "correct horse");
        // The dialog is shown on the platform fragment manager, then the looper is idled so its
        // AlertDialog exists before the button is clicked.
        SignOutDialogFragment dialog = SignOutDialogFragment.newInstance();
        dialog.show(splash.get().getFragmentManager(), "sign-out");
        shadowOf(Looper.getMainLooper()).idle();

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The service ends the session before its answer reaches the app, which then signs out here.
        StandInSignIn.waitFor(() -> !identity.hasSession("reader@example.org") && !AuthToolkit.getAuthManager().isSignedIn());

        assertFalse(AuthToolkit.getAuthManager().isSignedIn());
        // After sign-out the gate's provider holds no user.
        assertNull(signInProvider().getSignedInUser());
    }

    /** Refreshes through the auth manager; answers "completed" or "failed" with the event's code. */
    private static String refresh() {
        // The callback sets the result, and the caller reads it only after the wait below.
        AtomicReference<String> outcome = new AtomicReference<>();
        AuthToolkit.getAuthManager().refreshToken(new RefreshEventListener() {
            @Override
            public void onRefreshTokenCompleted(RefreshTokenCompletedEvent event) {
                // The event's contents are not needed; only the outcome is recorded.
                outcome.set("completed");
            }

            @Override
            public void onRefreshTokenFailed(RefreshTokenFailedEvent event) {
                // For example, a 400 from the service gives "failed 400".
                outcome.set("failed " + event.getErrorCode());
            }
        });
        // Blocks by polling until one of the two callbacks has fired.
        StandInSignIn.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    private static TokenValidator tokenValidator() {
        Application app = RuntimeEnvironment.getApplication();
        // Built on each call over the auto sign-in storage, so it judges whatever tokens that
        // storage holds at the time.
        return new ActiveUserAccessTokenValidator(SimpleStoreFactory.buildSimpleStore(app,
                new AndroidStorage(app, AndroidStorage.SharedPreferenceName.AUTO_SIGN_IN_STORAGE)));
    }

    private SignInProvider signInProvider() {
        // The first fragment is the MSIFragment gate that the setup checked for.
        return ((MSIFragment) splash.get().getSupportFragmentManager().getFragments().get(0)).signInProvider;
    }

    private static int screenTop(View view) {
        int[] location = new int[2];
        // Index 1 of the on-screen location is the y coordinate, so the screen top is returned.
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * A depth-first search that stops at the first Snackbar layout found.
     */
    private static boolean findSnackbar(View view) {
        if (view instanceof Snackbar.SnackbarLayout) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findSnackbar(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        // Neither a Snackbar layout itself nor a group holding one.
        return false;
    }
}
