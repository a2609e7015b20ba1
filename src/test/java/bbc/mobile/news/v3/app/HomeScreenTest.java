package bbc.mobile.news.v3.app;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.articleui.MultiItemArticleActivity;
import bbc.mobile.news.v3.fragments.toplevel.TopLevelPagerFragment;
import bbc.mobile.news.v3.ui.index.NewsIndexActivity;
import bbc.mobile.news.v3.ui.web.WebViewActivity;

import contentserver.ContentServer;
import identityserver.IdentityServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import uk.co.quarator.rubik.medianotification.service.MediaNotificationService;
import uk.co.quarator.rubik.medianotification.service.MediaNotificationServiceLauncher;
import uk.co.quarator.rubik.mediaplayer.SMPViewModel;
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen as the splash opens it (TopLevelActivity in a new, cleared task): its top stories
 * page shows the index that the content server serves, laid out by the server's layout file, and a
 * tapped headline opens its article from the server, which shares its address and whose pages' body links open;
 * the menu button opens the section drawer; with menu navigation on, the drawer's header offers sign-in; an article's
 * audio plays, its media notification's pause button pauses it, and swiped away the notification goes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ContentServer server;

    private IdentityServer identity;

    @After
    public void stopServer() {
        server.stop();
        if (identity != null) {
            identity.stop();
            StandInSignIn.resetToolkit();
        }
    }

    @Test
    public void topStoriesShowTheServersHeadlines() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        List<String> texts = Screens.awaitText(startHome(), "Local side wins the regional final");
        assertTrue(texts.toString(), texts.contains("Top Stories"));
        assertTrue(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
        assertTrue(texts.toString(), texts.contains("Town library opens on Sundays"));
        assertTrue(texts.toString(), texts.contains("Local side wins the regional final"));
    }

    @Test
    public void aHeadlineOpensItsArticleFromTheServer() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        File story = new File(folder.getRoot(), "content/news/harbour-bridge.json");
        FileUtils.writeStringToFile(story, FileUtils.readFileToString(story, StandardCharsets.UTF_8).replace("\"relations\": []", "\"relations\": ["
                + "{\"primaryType\": \"bbc.mobile.news.collection\", \"secondaryType\": \"bbc.mobile.news.topic\", \"content\": {\"id\": \"/news/harbour\","
                + " \"type\": \"bbc.mobile.news.collection\", \"name\": \"The harbour\", \"relations\": []}}]"), StandardCharsets.UTF_8);
        server = ContentServer.start(folder.getRoot());
        TopLevelActivity home = startHome();
        Screens.awaitText(home, "Harbour bridge reopens after repairs");
        Screens.tap(home.getWindow().getDecorView(), "Harbour bridge reopens after repairs");
        Intent article = shadowOf(home).getNextStartedActivity();
        // The index's stories are the article pager's pages, opened at the tapped one.
        assertEquals("/news/harbour-bridge", article.getStringExtra("selected_id"));
        MultiItemArticleActivity articles = Robolectric.buildActivity(MultiItemArticleActivity.class, article).setup().get();
        List<String> texts = Screens.awaitText(articles, "The bridge opened to traffic again this morning after a month of repairs to its deck.");
        assertTrue(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
        assertTrue(texts.toString(), texts.contains("The bridge opened to traffic again this morning after a month of repairs to its deck."));
        // The article's rows take the height of their content: its first paragraph shows below the headline.
        assertTrue(Screens.onScreen(articles, "The bridge opened to traffic again this morning after a month of repairs to its deck."));
        // Its related topics show under their heading, in a colour that is not transparent.
        assertTrue(texts.toString(), Color.alpha(((TextView) Screens.find(articles.getWindow().getDecorView(), "Related topics")).getCurrentTextColor()) > 0);
        // Share offers the story's address.
        shadowOf(articles).clickMenuItem(uk.co.quarator.rubik.baseui.R.id.article_ui_share);
        Intent share = shadowOf(articles).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost:8080/news/harbour-bridge"));
        // A swipe shows the next story, whose body links to a page that opens in the app's web view.
        ((ViewPager) articles.findViewById(bbc.mobile.news.v3.articleui.R.id.multiArticlePager)).setCurrentItem(1);
        Screens.awaitText(articles, "The hours are in the library notice.");
        TextView paragraph = (TextView) Screens.find(articles.getWindow().getDecorView(), "The hours are in the library notice.");
        Spanned body = (Spanned) paragraph.getText();
        body.getSpans(0, body.length(), ClickableSpan.class)[0].onClick(paragraph);
        Intent web = null;
        for (int i = 0; i < 100 && web == null; i++) { // it opens once the policy has been read
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            web = shadowOf(articles).getNextStartedActivity();
        }
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost:8080/notices/library", web.getDataString());
    }

    /**
     * An article's audio plays from its selection, which the player reads from the content stand-in (the selector setting
     * points there), and the media notification shows its title. The device's decoder stand-in (Robolectric) has no audio
     * decoder: the player fetches the stream's manifest, leaves its track unselected (no segment is fetched, nothing is
     * heard) and plays on its clock; that is where playback goes here, far enough for the notification and its controls. A
     * finger on the playing audio leaves it playing on; on the audio paused by the notification, it plays on from there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anArticlesAudioPlaysItsSelectionAndTheMediaNotificationShowsItsTitle() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
        Application app = RuntimeEnvironment.getApplication();
        Screens.mediaSelectorOnStandIn();
        TopLevelActivity home = startHome();
        Screens.awaitText(home, "Local side wins the regional final");
        Screens.tap(home.getWindow().getDecorView(), "Local side wins the regional final");
        MultiItemArticleActivity articles = Robolectric.buildActivity(MultiItemArticleActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Screens.awaitText(articles, "A late goal settled the regional final.");
        StandInSignIn.waitFor(() -> Screens.player(articles.getWindow().getDecorView()) != null);
        // At rest the player shows its play button, which stands 3:1 off the page: audio has no picture behind it.
        View window = articles.getWindow().getDecorView();
        View play = window.findViewById(uk.co.quarator.avp_droid.R.id.smp_placeholder_play_button);
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        int[] where = new int[2];
        play.getLocationInWindow(where);
        int[] pixels = new int[play.getWidth() * play.getHeight()];
        drawn.getPixels(pixels, 0, play.getWidth(), where[0], where[1], play.getWidth(), play.getHeight());
        assertTrue(Arrays.stream(pixels).anyMatch(pixel -> ColorUtils.calculateContrast(pixel, drawn.getPixel(where[0] - 1, where[1])) >= 3));
        Screens.player(articles.getWindow().getDecorView()).performClick();

        StandInSignIn.waitFor(() -> server.asked().contains("/media/p0goal01/manifest.mpd"));
        assertTrue(server.asked().contains("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0goal01/format/json"));
        // Playing, the app starts its media notification service, which starts here as Android starts it.
        ServiceController<MediaNotificationService> service = Robolectric.buildService(MediaNotificationService.class, nextNotificationStart(app)).create().startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        StandInSignIn.waitFor(() -> shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID) != null);
        Notification shown = shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID);
        assertEquals("The winning goal on local radio", shown.extras.getString(Notification.EXTRA_TITLE));
        // A finger on the playing audio leaves it playing on: nothing is selected or fetched again.
        int asked = server.asked().size();
        Screens.touch(articles.getWindow().getDecorView(), Screens.player(articles.getWindow().getDecorView()));
        long until = System.currentTimeMillis() + 1000;
        StandInSignIn.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(Collections.emptyList(), mediaAsked(asked));
        // Its pause button pauses the player, which shows the notification again with play, drawn unlike pause.
        Bitmap pause = ((BitmapDrawable) shown.actions[0].getIcon().loadDrawable(app)).getBitmap();
        shown.actions[0].actionIntent.send();
        service.withIntent(nextNotificationStart(app)).startCommand(0, 2);
        StandInSignIn.waitFor(() -> "PLAY".contentEquals(shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID).actions[0].title));
        Notification paused = shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID);
        assertFalse(pause.sameAs(((BitmapDrawable) paused.actions[0].getIcon().loadDrawable(app)).getBitmap()));
        // A finger on the paused audio plays it on from where it paused: nothing is selected or fetched again.
        long[] at = {-1};
        new ViewModelProvider(articles).get(SMPViewModel.class).getSmp().addProgressListener(progress -> at[0] = progress.getPositionInMilliseconds());
        StandInSignIn.waitFor(() -> at[0] >= 0);
        long pausedAt = at[0];
        asked = server.asked().size();
        Screens.touch(articles.getWindow().getDecorView(), Screens.player(articles.getWindow().getDecorView()));
        StandInSignIn.waitFor(() -> at[0] != pausedAt);
        assertTrue(pausedAt + " -> " + at[0], at[0] > pausedAt);
        assertEquals(Collections.emptyList(), mediaAsked(asked));
        // Playing, the notification offers pause again; paused there and swiped away, it stops the player, and the app
        // stops the service, which takes the notification with it.
        service.withIntent(nextNotificationStart(app)).startCommand(0, 3);
        StandInSignIn.waitFor(() -> "PAUSE".contentEquals(shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID).actions[0].title));
        shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID).actions[0].actionIntent.send();
        service.withIntent(nextNotificationStart(app)).startCommand(0, 4);
        StandInSignIn.waitFor(() -> "PLAY".contentEquals(shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID).actions[0].title));
        shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID).deleteIntent.send();
        StandInSignIn.waitFor(() -> shadowOf(app).getNextStoppedService() != null);
        service.destroy();
        assertNull(shadowOf(notifications).getNotification(MediaNotificationServiceLauncher.NOTIFICATION_ID));
    }

    /** What the player asked of the selector and media stand-ins since the server's first {@code asked} requests. */
    private List<String> mediaAsked(int asked) {
        return server.asked().subList(asked, server.asked().size()).stream()
                .filter(path -> path.startsWith("/mediaselector/") || path.startsWith("/media/")).collect(Collectors.toList());
    }

    /** The next start of the media notification service that the app asked for. */
    private static Intent nextNotificationStart(Application app) {
        Intent[] started = new Intent[1];
        StandInSignIn.waitFor(() -> {
            for (Intent next = shadowOf(app).getNextStartedService(); next != null && started[0] == null; next = shadowOf(app).getNextStartedService()) {
                started[0] = MediaNotificationService.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void anIndexTheServerLacksShowsTheNetworkErrorWithRetry() throws Exception {
        copyServed("policy/policy.json", "handrail.json", "layout/phone-layout-file.json");
        server = ContentServer.start(folder.getRoot());
        List<String> texts = Screens.awaitText(startHome(), "Check your connection and try again.");
        assertTrue(texts.toString(), texts.contains("Check your connection and try again."));
        assertTrue(texts.toString(), texts.contains("Try again"));
        assertFalse(texts.toString(), texts.contains("Harbour bridge reopens after repairs"));
    }

    @Test
    public void theMenuButtonOpensTheDrawerWhoseSectionEntryOpensItsIndex() throws Exception {
        copyServed("policy/policy.json", "layout/phone-layout-file.json", "content/top_stories.json");
        Files.write(new File(folder.getRoot(), "handrail.json").toPath(), ("{\"sections\": [{\"name\": \"More sections\", \"items\": "
                + "[{\"name\": \"Science\", \"type\": \"bbc.mobile.news.collection\", \"contentId\": \"/news/science\"}]}]}").getBytes());
        server = ContentServer.start(folder.getRoot());
        TopLevelActivity home = startHome();
        Screens.awaitText(home, "Harbour bridge reopens after repairs");
        TopLevelPagerFragment pager = (TopLevelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("top_level_fragment");
        DrawerLayout drawer = pager.getDrawerLayout();
        Toolbar toolbar = pager.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the menu (hamburger) button
            }
        }
        // The drawer's slide runs on frames that the test host does not draw: it is shown and hidden without one.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(Screens.awaitText(home, "Science").contains("More sections"));
        Screens.tap(home.getWindow().getDecorView(), "Science");
        drawer.closeDrawer(GravityCompat.START, false);
        Intent index = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsIndexActivity.class.getName(), index.getComponent().getClassName());
        assertEquals("/news/science", index.getStringExtra("uri"));
    }

    @Test
    public void withMenuNavigationTheDrawersHeaderOffersSignIn() throws Exception {
        // The policy turns on menu navigation (whose drawer has the sign-in header) and sign-in.
        Screens.copyContentWithPolicy(folder.getRoot(), "\"featureSet\": {\"navigation\": {\"enabled\": true}}, \"signIn\": {\"enabled\": true, \"clientID\": \"news\", \"context\": \"news\", \"popupConfig\": {\"enabled\": false, \"mode\": \"\", \"whyRegisterURL\": \"\"}}");
        server = ContentServer.start(folder.getRoot());
        // The sign-in toolkit starts with the app, its config from the identity stand-in; no one is signed in.
        Screens.device();
        identity = StandInSignIn.startIdentityService(RuntimeEnvironment.getApplication(), "reader@example.org", "correct horse");
        Robolectric.setupContentProvider(AuthToolkitInitProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".authtoolkitinitprovider");
        TopLevelActivity home = startHome();
        Screens.awaitText(home, "Harbour bridge reopens after repairs");
        ((TopLevelPagerFragment) home.getSupportFragmentManager().findFragmentByTag("top_level_fragment")).getDrawerLayout()
                .openDrawer(GravityCompat.START, false);
        // The sign-in row's entries lie one under another, each in view.
        assertTrue(Screens.onScreen(home, "Sign in") && Screens.onScreen(home, "Register"));
    }

    /** Serves only these of the test content's documents, from the temporary folder. */
    private void copyServed(String... documents) throws Exception {
        for (String document : documents) {
            File copy = new File(folder.getRoot(), document);
            copy.getParentFile().mkdirs();
            Files.copy(new File("src/test/resources/content", document).toPath(), copy.toPath());
        }
    }

    private static TopLevelActivity startHome() {
        Screens.device();
        return Screens.classicHome();
    }
}
