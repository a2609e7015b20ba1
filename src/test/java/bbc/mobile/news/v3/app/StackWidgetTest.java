package bbc.mobile.news.v3.app;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RemoteViewsService;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.appwidget.StackWidgetService;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.model.content.ItemCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stack widget: a story image that does not load while the device is online asks the launcher
 * to reload the widget's stack, so the image is tried again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackWidgetTest.RecordingAppWidgetManager.class)
public class StackWidgetTest {

    /** Records the collection views that the app tells the launcher to reload. */
    @Implements(AppWidgetManager.class)
    public static class RecordingAppWidgetManager extends ShadowAppWidgetManager {
        static final List<Integer> reloaded = new CopyOnWriteArrayList<>();

        @Implementation
        protected void notifyAppWidgetViewDataChanged(int appWidgetId, int viewId) {
            reloaded.add(viewId);
        }
    }

    private static final String STACK = "{\"id\": \"stack_topic\", \"type\": \"bbc.mobile.news.collection\","
            + " \"format\": \"bbc.mobile.news.format.index\", \"name\": \"Stack topic\", \"relations\": ["
            + "{\"primaryType\": \"bbc.mobile.news.item\", \"secondaryType\": \"bbc.mobile.news.top_story\", \"content\": {"
            + "\"id\": \"/news/stack-story\", \"type\": \"bbc.mobile.news.item\", \"format\": \"bbc.mobile.news.format.textual\","
            + " \"name\": \"Stack story\", \"relations\": [{\"primaryType\": \"bbc.mobile.news.image\","
            + " \"secondaryType\": \"bbc.mobile.news.placement.index\", \"content\": {\"id\": \"http://localhost:9/stack.jpg\","
            + " \"type\": \"bbc.mobile.news.image\"}}]}}]}";

    @Test
    public void anImageThatFailsToLoadReloadsTheStack() throws Exception {
        Screens.device();
        RecordingAppWidgetManager.reloaded.clear();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE).edit().putString("7", "stack_topic").commit();
        DatabaseManager.get().addContent(BBCNewsApp.get().getGson().fromJson(STACK, ItemCollection.class), false);

        Intent intent = new Intent(app, StackWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(StackWidgetService.class, intent)
                .create().get().onGetViewFactory(intent);
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());
        factory.getViewAt(0);
        for (int i = 0; i < 200 && RecordingAppWidgetManager.reloaded.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stack widget's collection view, which StackViewWidgetProvider hands the service to
        assertEquals(Collections.singletonList(R.id.stackWidgetView), RecordingAppWidgetManager.reloaded);
    }
}
