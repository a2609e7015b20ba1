package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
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

import contentserver.ContentServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stack and grid widgets as a launcher adds and holds them: the launcher opens the configure screen
 * that the widget's info names, where the reader chooses one of the policy's sections; each of the
 * section's stories shows its headline (with or without an image) and a tapped story opens that story,
 * and a story image that does not load while the device is online asks the launcher to reload the stack,
 * so the image is tried again, once.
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

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    /** The content stand-in serves a policy whose sections are the two topics, which the app holds. */
    @Before
    public void serveTopics() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        File policy = new File(folder.getRoot(), "policy/policy.json");
        FileUtils.writeStringToFile(policy, FileUtils.readFileToString(policy, StandardCharsets.UTF_8).replace(
                "{\"id\": \"top_stories\", \"name\": \"Top Stories\", \"type\": \"bbc.mobile.news.collection\"}",
                "{\"id\": \"stack_topic\", \"name\": \"Stack topic\"}, {\"id\": \"grid_topic\", \"name\": \"Grid topic\"}"),
                StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        DatabaseManager.get().addContent(BBCNewsApp.get().getGson().fromJson(STACK, ItemCollection.class), false);
        DatabaseManager.get().addContent(BBCNewsApp.get().getGson().fromJson(GRID, ItemCollection.class), false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tappingAStoryInTheStackOrGridOpensTheStory() throws Exception {
        int stack = addWidget(StackViewWidgetProvider.class, R.layout.widget_stackview, "Stack topic");
        assertEquals("/news/stack-story", tapFirstStory(stack, R.id.stackWidgetView, StackWidgetService.class, "Stack story"));
        // The grid shows the section's title above its stories; a story without an image shows its headline on
        // the grey background and opens as well.
        int grid = addWidget(GridViewWidgetProvider.class, R.layout.widget_gridview, "Grid topic");
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        assertEquals("Grid topic", ((TextView) widgets.getViewFor(grid).findViewById(R.id.widget_title)).getText().toString());
        assertEquals("/news/grid-story", tapFirstStory(grid, R.id.widget_news_list, GridWidgetService.class, "Grid story"));

        // A reader who backs out of the screen chooses nothing: the launcher is told so and drops the widget.
        int id = widgets.createWidget(GridViewWidgetProvider.class, R.layout.widget_gridview);
        ActivityController<? extends Activity> screen = openConfigureScreen(GridViewWidgetProvider.class, id);
        Screens.awaitText(screen.get(), "Grid topic");
        screen.get().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen.get()).getResultCode());
        assertFalse(app.getSharedPreferences("widget_shared_id", Context.MODE_PRIVATE).contains(String.valueOf(id)));
    }

    /**
     * Adds a widget of {@code provider} as a launcher does: a new widget id, then the configure screen
     * that the provider's info names, where {@code section} is tapped; the screen answers that the widget
     * is set up. Answers the widget id.
     */
    static int addWidget(Class<? extends AppWidgetProvider> provider, int layout, String section) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout);
        ActivityController<? extends Activity> screen = openConfigureScreen(provider, id);
        Screens.awaitText(screen.get(), section);
        // Android hands the update that the screen addresses to the widget's provider to that provider alone;
        // Robolectric hands it to every receiver of the action, so the other providers stand aside meanwhile.
        List<ShadowApplication.Wrapper> others = new ArrayList<>();
        for (ShadowApplication.Wrapper receiver : shadowOf((Application) app).getRegisteredReceivers()) {
            if (receiver.getBroadcastReceiver() instanceof AppWidgetProvider && !provider.isInstance(receiver.getBroadcastReceiver())) {
                others.add(receiver);
                app.unregisterReceiver(receiver.getBroadcastReceiver());
            }
        }
        // The sections are a list's rows: a tap on a row is the list's item click.
        shadowOf((ListView) Screens.find(screen.get().getWindow().getDecorView(), section).getParent()).clickFirstItemContainingText(section);
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowApplication.Wrapper receiver : others) {
            app.registerReceiver(receiver.getBroadcastReceiver(), receiver.getIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals(id, shadowOf(screen.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        return id;
    }

    /** The launcher reads the provider's info from the manifest and starts the activity it names as configure. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> openConfigureScreen(Class<? extends AppWidgetProvider> provider, int id) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        XmlResourceParser xml = app.getPackageManager().getReceiverInfo(info.provider, PackageManager.GET_META_DATA)
                .loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        while (xml.next() != XmlResourceParser.START_TAG) {
        }
        info.configure = new ComponentName(app, xml.getAttributeValue("http://schemas.android.com/apk/res/android", "configure"));
        shadowOf(AppWidgetManager.getInstance(app)).putWidgetInfo(id, info);
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.configure.getClassName()), configure).setup();
    }

    /**
     * The launcher holds the widget's tap template (the collection view's tag) and each story view's fill-in
     * intent. Checks the first row's headline, taps it and answers the id of the article that opens.
     */
    private static String tapFirstStory(int id, int list, Class<? extends RemoteViewsService> service, String headline) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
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
        Context app = RuntimeEnvironment.getApplication();
        int id = addWidget(StackViewWidgetProvider.class, R.layout.widget_stackview, "Stack topic");
        RecordingAppWidgetManager.reloaded.clear();

        Intent intent = new Intent(app, StackWidgetService.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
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

    @Test
    public void anImageThatKeepsFailingReloadsTheGridAndTheStackOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The stack topic's story image is on a port that nothing answers.
        List<Class<? extends RemoteViewsService>> services = Arrays.asList(GridWidgetService.class, StackWidgetService.class);
        int[] ids = {addWidget(GridViewWidgetProvider.class, R.layout.widget_gridview, "Stack topic"),
                addWidget(StackViewWidgetProvider.class, R.layout.widget_stackview, "Stack topic")};
        RecordingAppWidgetManager.reloaded.clear();

        for (int w = 0; w < ids.length; w++) {
            Intent intent = new Intent(app, services.get(w)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[w]);
            RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(services.get(w), intent)
                    .create().get().onGetViewFactory(intent);
            factory.onDataSetChanged();
            // The launcher asks for the row again on the reload; the image fails again.
            for (int load = 0; load < 2; load++) {
                int before = RecordingAppWidgetManager.reloaded.size();
                factory.getViewAt(0);
                for (int i = 0; i < 100 && RecordingAppWidgetManager.reloaded.size() == before; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        assertEquals(Arrays.asList(R.id.widget_news_list, R.id.stackWidgetView), RecordingAppWidgetManager.reloaded);
    }
}
