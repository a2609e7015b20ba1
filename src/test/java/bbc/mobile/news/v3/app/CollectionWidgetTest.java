package bbc.mobile.news.v3.app;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.appwidget.GridViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.GridWidgetService;
import bbc.mobile.news.v3.appwidget.StackViewWidgetProvider;
import bbc.mobile.news.v3.appwidget.StackWidgetService;
import bbc.mobile.news.v3.articleui.SingleItemArticleActivity;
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
 * The stack and grid widgets as a launcher holds them: each story shows its headline (with or without
 * an image) and a tapped story opens that story, and a story image that does not load while the device
 * is online asks the launcher to reload the stack, so the image is tried again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CollectionWidgetTest.RecordingAppWidgetManager.class)
public class CollectionWidgetTest {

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
            + " \"name\": \"Stack story\", \"shortName\": \"Stack story\", \"relations\": [{\"primaryType\": \"bbc.mobile.news.image\","
            + " \"secondaryType\": \"bbc.mobile.news.placement.index\", \"content\": {\"id\": \"http://localhost:9/stack.jpg\","
            + " \"type\": \"bbc.mobile.news.image\"}}]}}]}";

    /** A topic whose story has no index image. */
    private static final String GRID = "{\"id\": \"grid_topic\", \"type\": \"bbc.mobile.news.collection\","
            + " \"format\": \"bbc.mobile.news.format.index\", \"name\": \"Grid topic\", \"relations\": ["
            + "{\"primaryType\": \"bbc.mobile.news.item\", \"secondaryType\": \"bbc.mobile.news.top_story\", \"content\": {"
            + "\"id\": \"/news/grid-story\", \"type\": \"bbc.mobile.news.item\", \"format\": \"bbc.mobile.news.format.textual\","
            + " \"name\": \"Grid story\", \"shortName\": \"Grid story\"}}]}";

    @Test
    public void tappingAStoryInTheStackOrGridOpensTheStory() throws Exception {
        Screens.device();
        DatabaseManager.get().addContent(BBCNewsApp.get().getGson().fromJson(STACK, ItemCollection.class), false);
        DatabaseManager.get().addContent(BBCNewsApp.get().getGson().fromJson(GRID, ItemCollection.class), false);
        assertEquals("/news/stack-story", tapFirstStory(StackViewWidgetProvider.class, R.layout.widget_stackview,
                R.id.stackWidgetView, StackWidgetService.class, "stack_topic", "Stack story"));
        // A story without an image shows its headline on the grey background and opens as well.
        assertEquals("/news/grid-story", tapFirstStory(GridViewWidgetProvider.class, R.layout.widget_gridview,
                R.id.widget_news_list, GridWidgetService.class, "grid_topic", "Grid story"));
    }

    /**
     * The launcher holds the widget's tap template (the collection view's tag) and each story view's fill-in
     * intent. Checks the first row's headline, taps it and answers the id of the article that opens.
     */
    private static String tapFirstStory(Class<? extends AppWidgetProvider> provider, int layout, int list,
                                        Class<? extends RemoteViewsService> service, String topic, String headline) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(provider, layout);
        app.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE).edit().putString(String.valueOf(id), topic).commit();
        PendingIntent template = (PendingIntent) widgets.getViewFor(id).findViewById(list).getTag();
        Intent intent = new Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent);
        factory.onDataSetChanged();
        RemoteViews row = factory.getViewAt(0);
        // The launcher's collection adapter marks each row that the factory gives as a collection child.
        row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        View story = row.apply(app, new FrameLayout(app)).findViewById(R.id.stackWidgetItem);
        assertEquals(headline, ((TextView) story.findViewById(R.id.headline)).getText().toString());
        RemoteViews.RemoteResponse tap = (RemoteViews.RemoteResponse) story.getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        template.send(app, 0, tap.getLaunchOptions(story).first);
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(SingleItemArticleActivity.class.getName(), opened.getComponent().getClassName());
        return opened.getStringExtra("article_id");
    }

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
