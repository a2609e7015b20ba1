/*
 * Starts OpenInAppActivity with push id 7 and runs only onCreate. The test expects two activity
 * starts, a ConfirmationActivity with the open-on-phone animation and a
 * DismissNotificationActivity carrying the same id, and expects the activity to be finishing.
 */
package bbc.mobile.news.v3.wear;

import android.content.Intent;
import android.support.wearable.activity.ConfirmationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch's "open on phone" action of a push notification. */
@RunWith(RobolectricTestRunner.class)
public class OpenInAppActivityTest {

    @Test
    public void openOnPhoneConfirmsThenDismissesThatPushAndCloses() {
        // The push id travels as an int extra under "PUSH_ID".
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), OpenInAppActivity.class).putExtra("PUSH_ID", 7);
        // Only create() is run, so everything checked happens in onCreate.
        OpenInAppActivity activity = Robolectric.buildActivity(OpenInAppActivity.class, tapped).create().get();
        ShadowActivity shadow = shadowOf(activity);
        // The shadow hands back the started activities latest first.
        Intent dismiss = shadow.getNextStartedActivity();
        assertEquals(DismissNotificationActivity.class.getName(), dismiss.getComponent().getClassName());
        // The default of 0 differs from 7, so a missing extra would fail this check.
        assertEquals(7, dismiss.getIntExtra("PUSH_ID", 0));
        Intent confirmation = shadow.getNextStartedActivity();
        assertEquals(ConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
        // 0 is the default here, so the animation type must have been set explicitly.
        assertEquals(ConfirmationActivity.OPEN_ON_PHONE_ANIMATION, confirmation.getIntExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, 0));
        assertTrue(activity.isFinishing());
    }
}
