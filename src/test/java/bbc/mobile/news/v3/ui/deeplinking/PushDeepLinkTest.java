package bbc.mobile.news.v3.ui.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.StandInSignIn;
import bbc.mobile.news.v3.common.push.PushNotification;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity;
import uk.co.quarator.deeplink.ui.DeepLinkActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push opens through the app's deep-link screen, which hands it on to the Chrysalis deep-link
 * screen (the mode switch is on); a push that names no story opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeepLinkTest {

    @Test
    public void aPushWithoutAStoryOpensTheHomeScreen() {
        PushNotification push = new PushNotification(7, "asset", "Breaking", 0L, null);
        Activity deepLinking = Robolectric.buildActivity(DeepLinkingActivity.class,
                DeepLinkingActivity.createIntent(RuntimeEnvironment.getApplication(), push)).setup().get();
        Intent handedOn = shadowOf(deepLinking).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), handedOn.getComponent().getClassName());

        Activity chrysalis = Robolectric.buildActivity(DeepLinkActivity.class, handedOn).setup().get();
        StandInSignIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(chrysalis).peekNextStartedActivity() != null;
        });
        // A first-run reader gets onboarding on top of the home screen
        assertEquals(OnboardingActivity.class.getName(), shadowOf(chrysalis).getNextStartedActivity().getComponent().getClassName());
        assertEquals(DiscoveryActivity.class.getName(), shadowOf(chrysalis).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkIsHandedOnToTheDeclaredChrysalisDeepLinkScreen() {
        Activity deepLinking = Robolectric.buildActivity(DeepLinkingActivity.class, DeepLinkingActivity.createIntent(
                RuntimeEnvironment.getApplication(), "https://www.example.org/news/1", Navigation.ReferralSource.NONE)).create().get();
        Intent handedOn = shadowOf(deepLinking).getNextStartedActivity();
        assertEquals("deeplink://chrysalis?resolve=https%3A%2F%2Fwww.example.org%2Fnews%2F1&source=deep-link", handedOn.getDataString());
        // Android starts only what the manifest declares.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(handedOn, 0));
    }
}
