package bbc.mobile.news.v3.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.appwidget.HeadlineViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.WidgetService;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The headline widget as a launcher adds and holds it: configured on the screen that its info names,
 * its provider shows the first story of the section chosen there from the content server, and the scroll arrows
 * (WidgetService) step through the topic's stories, wrapping at the ends.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineWidgetTest {

    private ContentServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheSavedTopicsStoriesAndScrollsThroughThem() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        Screens.device();
        Context app = RuntimeEnvironment.getApplication();
        // Android hands an update addressed to one provider to that provider alone; Robolectric hands
        // it to every receiver of the action, so the other widget providers leave here.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (!(receiver.getBroadcastReceiver() instanceof HeadlineViewWidgetProvider)
                    && receiver.getBroadcastReceiver() instanceof android.appwidget.AppWidgetProvider) {
                app.unregisterReceiver(receiver.getBroadcastReceiver());
            }
        }
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Added as a launcher adds it, its topic chosen on the configure screen
        int id = CollectionWidgetTest.addWidget(HeadlineViewWidgetProvider.class, R.layout.widget_headlineview, "Top Stories");
        assertEquals("Harbour bridge reopens after repairs", text(widgets, id, R.id.headline));
        assertEquals("Top Stories", text(widgets, id, R.id.widget_category));

        scroll(app, id, WidgetService.scrollWidgetRight(app));
        assertEquals("Town library opens on Sundays", text(widgets, id, R.id.headline));
        scroll(app, id, WidgetService.scrollWidgetLeft(app));
        scroll(app, id, WidgetService.scrollWidgetLeft(app));
        assertEquals("Local side wins the regional final", text(widgets, id, R.id.headline));
    }

    private static void scroll(Context app, int id, android.content.Intent arrow) {
        Robolectric.buildIntentService(WidgetService.class, arrow.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, String.valueOf(id)))
                .create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(ShadowAppWidgetManager widgets, int id, int view) {
        return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
    }
}
