/*
 * Builds the app under Robolectric, hands a receive intent straight to GCMIntentService.onMessage,
 * and checks what BXCFacade then holds and shows. The intent's extras carry the alert text, the
 * notification id as a string, a url padded with spaces and a custom cid parameter. The test
 * expects the notification under id 41, the url trimmed and cid kept as an extra parameter.
 * cleanNotifications is then expected to empty both the notification manager and the facade's
 * stored notifications and events.
 */
package io.boxcar.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.uk.app.BBCNewsUkApp;

import io.boxcar.push.model.BXCNotification;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The older app's push: its application starts the Boxcar facade, a GCM message reaches it through
 * GCMIntentService, and the facade shows, stores and clears the breaking news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BBCNewsUkApp.class)
public class BXCFacadeTest {

    @Test
    public void aGcmPushIsShownAsBreakingNewsStoredAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The facade's state is read through static methods, and it is expected to be unregistered
        // before the push.
        assertEquals(BXCFacade.PushState.unregistered, BXCFacade.getState());

        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("aps-alert", "Flood warning for the north")
                .putExtra("i", "41")
                .putExtra("u", " http://localhost/story-1 ")
                .putExtra("cid", "story-1");
        // The service is created through Robolectric so onMessage runs on a service with its
        // lifecycle set up, with the application passed as context.
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        service.onMessage(app, push);

        Notification shown = notifications.getNotification(41);
        assertNotNull(shown);
        assertEquals("Flood warning for the north", shadowOf(shown).getContentText().toString());
        List<BXCNotification> stored = BXCFacade.getUnconfirmedNotifications();
        assertEquals(1, stored.size());
        // The spaces around the u extra are gone from the stored url.
        assertEquals("http://localhost/story-1", stored.get(0).getUrl());
        assertEquals("story-1", stored.get(0).getExtraParameter("cid"));

        BXCFacade.cleanNotifications(app);
        assertEquals(0, notifications.size());
        assertTrue(BXCFacade.getUnconfirmedNotifications().isEmpty());
        assertTrue(BXCFacade.getLastEvents(10).isEmpty());
    }
}
