/*
 * Runs a full sign-in through SignInActivity. The AuthorizationManager opens the activity, whose
 * WebView loads the sign-in page, and the test then hands a redirect URL to the WebView's client.
 * A redirect carrying an access token signs the user in and makes requests carry a bearer header,
 * while a cancel or error redirect leaves the user signed out. The manager and scopes are shared
 * by the helper and both tests.
 */
package bbc.mobile.news.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.quarator.iDAuth.AuthorizationManager;
import uk.co.quarator.iDAuth.AuthorizationManagerFactory;
import uk.co.quarator.iDAuth.AuthorizationScope;
import uk.co.quarator.iDAuth.AuthorizationScopeList;
import uk.co.quarator.iDAuth.AuthorizationServiceDescriptor;
import uk.co.quarator.iDAuth.SignInSource;
import uk.co.quarator.iDAuth.android.AuthorizationLauncherTarget;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {
    private final AuthorizationScopeList scopes = new AuthorizationScopeList();
    private AuthorizationManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        scopes.add(new AuthorizationScope("news"));
        manager = new AuthorizationManagerFactory().createAuthorizationManager(app, "news",
                new AuthorizationServiceDescriptor("https://id.example/signin", "https://id.example/register",
                        "https://app.example/done", SignInSource.IDP_SOURCE),
                new AuthorizationLauncherTarget(SignInActivity.class), "key");
    }

    /** Signs in through the screen the manager opens, as the identity page would end: by redirecting to {@code redirect}. */
    private SignInActivity signInEndingAt(String redirect) throws InterruptedException {
        manager.signIn(scopes);
        // signIn only starts the activity. The shadow application records that intent, and
        // building the activity from it runs the screen with the same extras.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The WebView is the first child of the authorization_client_view container.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.authorization_client_view)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://id.example/signin"));

        // Hands the redirect to the WebView's client the way a navigation from the page would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
        // Finishing may take more than one pass, so the loop sleeps 20 ms and drains the main
        // looper up to 100 times, about two seconds in all, and stops as soon as the activity is
        // finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void theTokenInTheRedirectSignsTheUserInAndSignsTheirRequests() throws Throwable {
        // The token travels in the URL fragment. The Authorization header is "Bearer " followed by
        // it, capitalised even though token_type is lowercase.
        signInEndingAt("https://app.example/done#access_token=abc&token_type=bearer&state=barlesque%3Dfalse");

        assertTrue(manager.isSignedIn(scopes));
        assertEquals("Bearer abc", manager.createAuthenticatedRequestMetadata(scopes).getHeaders().get("Authorization"));
        // Signing out for the same scopes makes isSignedIn false again.
        manager.signOut(scopes);
        assertFalse(manager.isSignedIn(scopes));
    }

    @Test
    public void aCancelledOrFailedSignInLeavesTheUserSignedOut() throws Exception {
        // Both redirects run on the same manager, and neither leaves the user signed in.
        signInEndingAt("https://app.example/done#action=cancel");
        signInEndingAt("https://app.example/done#error=access_denied&error_description=no");
        assertFalse(manager.isSignedIn(scopes));
    }
}
