/*
 * Builds the core dependency graph through its generated factory, the way the application does,
 * and checks what lasts across graphs and what is shared inside one. create() fills the factory
 * with the test application, its configuration and concrete helpers. It builds the sign-in
 * provider only on its first call, after setting a device id. The test writes onboarding flags
 * through one graph, reads the overall flag from a second graph and resets both flags. It then
 * runs the initialiser and checks that repeated getters return the same instances.
 */
package uk.co.quarator.chrysalis.core.di;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.app.ClassicBuildConfigHelper;
import uk.co.quarator.analytics.sign_in.SignInProvider;
import uk.co.quarator.chrysalis.core.R;
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository;
import uk.co.quarator.chrysalis.di.AppOptimizelyEnvironmentProvider;
import uk.co.quarator.chrysalis.navigation.destination.WebViewNavigatorImpl;
import uk.co.quarator.chrysalis.signin.UkAppSignInProviderKt;
import uk.co.quarator.rubik.content.Headline;
import uk.co.quarator.rubik.content.promo.LargePromoCard;

/** The core graph as the application builds it: the Chrysalis screens' preferences and shared services. */
@RunWith(RobolectricTestRunner.class)
public class DaggerCoreComponentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Null until the first create(); later calls in the same test instance reuse it, so both
     * graphs built by the test get one provider.
     */
    private SignInProvider signIn;

    private CoreComponent create() {
        if (signIn == null) {
            // Every device has an id; the sign-in store is keyed to it. The toolkit starts once.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            signIn = UkAppSignInProviderKt.ukAppSignInProvider(app);
        }
        // Each call returns a new graph, so a value written through one graph reaches another only
        // through the underlying store they both read.
        return DaggerCoreComponent.factory().create(app, app, app.getResources().getConfiguration(),
                new ClassicBuildConfigHelper(), new AppOptimizelyEnvironmentProvider(app.getResources()),
                signIn, new WebViewNavigatorImpl());
    }

    @Test
    public void preferencesPersistAcrossGraphsAndServicesAreSharedWithinOne() {
        CoreComponent core = create();
        PreferencesRepository preferences = core.getPreferences();
        // A fresh Robolectric application starts with onboarding shown, so the false read below
        // can come only from this test's write.
        assertTrue(preferences.getShowOnboarding());
        preferences.setShowOnboarding(false);
        preferences.setShowOnboardingPage(R.string.key_show_onboarding_my_news, false);
        // A later graph reads the same default preferences store.
        assertFalse(create().getPreferences().getShowOnboarding());
        // Resetting restores both the overall flag and the page flag set above; both are read back
        // through the first graph.
        preferences.resetOnboardingStatus();
        assertTrue(core.getPreferences().getShowOnboarding());
        assertTrue(core.getPreferences().getShowOnboardingPage(R.string.key_show_onboarding_my_news));

        // What the launcher does on every start and when it goes.
        core.getAppInitialiser().initialise();
        core.getAppInitialiser().cleanup();
        // Repeated getters returning one object means these bindings exist once per graph rather
        // than being made per call.
        assertSame(core.getAppInitialiser(), core.getAppInitialiser());
        assertSame(core.getOkHttpClient(), core.getOkHttpClient());
        assertSame(core.getTrackingService(), core.getTrackingService());
        assertTrue(core.getPlugins().containsKey(Headline.class));
        assertTrue(core.getPlugins().containsKey(LargePromoCard.class));
    }
}
