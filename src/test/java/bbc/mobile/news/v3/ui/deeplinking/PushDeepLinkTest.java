package bbc.mobile.news.v3.ui.deeplinking;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.urbanairship.UAirship;
import com.urbanairship.push.NotificationProxyActivity;
import com.urbanairship.push.PushMessage;

import org.junit.After;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.app.StandInSignIn;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.push.PushNotification;
import bbc.mobile.news.v3.ui.splash.SplashActivity;
import bbc.mobile.news.v3.ui.splash.msi.MSIFragment;
import contentserver.ContentServer;
import identityserver.IdentityServer;
import uk.co.quarator.chrysalis.article.ui.ArticleActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivity;
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest;
import uk.co.quarator.chrysalis.index.ui.IndexActivity;
import uk.co.quarator.chrysalis.onboarding.ui.OnboardingActivity;
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoActivity;
import uk.co.quarator.chrysalis.verticalvideo.ui.VerticalVideoFragmentArgs;
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallActivity;
import uk.co.quarator.chrysalis.webbrowser.ui.WebBrowserActivity;
import uk.co.quarator.deeplink.ui.DeepLinkActivity;
import uk.co.quarator.signin.authtoolkit.init.AuthToolkitInitProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push opens through the app's deep-link screen, which hands it on to the Chrysalis deep-link
 * screen (the mode switch is on); that screen resolves the link at the resolver that the app's link
 * resolver setting names (here the content stand-in) and opens the served story. Site links from
 * other apps come in the same way; a push that names no story opens the home screen. A link that the policy's
 * in-context notifications name asks for its topic's pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDeepLinkTest {

    private static final String READER = "reader@example.org";
    private static final String PASSWORD = "correct horse";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    private IdentityServer identity;

    @After
    public void stopServers() {
        if (server != null) {
            server.stop();
        }
        if (identity != null) {
            identity.stop();
        }
        StandInSignIn.resetToolkit(); // the app's start initialised it
    }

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

    /** Two pushes post two notifications; the reader taps each (signing in at the gate the first time) and reads its story. */
    @Test
    public void eachOfTwoPushesOpensItsOwnServedStory() throws Exception {
        serveContentAndResolver();
        identity = StandInSignIn.startIdentityService(app, READER, PASSWORD);
        Robolectric.setupContentProvider(AuthToolkitInitProvider.class, app.getPackageName() + ".authtoolkitinitprovider");
        // The app turns push on as it starts.
        StandInSignIn.waitFor(() -> UAirship.shared().getPushManager().getUserNotificationsEnabled());
        int lighthouse = push("Lighthouse keepers return", "https://www.quarator.co.uk/news/lighthouse-keepers-return");
        int ferry = push("Ferry keeps its winter sailings", "https://www.quarator.co.uk/news/ferry-timetable");
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertShown(lighthouse);
        assertShown(ferry);

        assertStory(tap(lighthouse), "Lighthouse keepers return to the point",
                "Two keepers moved back into the lighthouse on the point this week, fifty years after the light went automatic.");
        assertStory(tap(ferry), "Island ferry keeps its winter sailings",
                "The morning and evening crossings to the island will run all winter, the ferry company said.");

        // A push whose story the resolver lacks says so, and its OK closes the deep-link screen.
        Activity unavailable = Robolectric.buildActivity(DeepLinkActivity.class,
                handOn(tapped(push("Harbour story withdrawn", "https://www.quarator.co.uk/news/no-such-story")))).setup().get();
        StandInSignIn.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog message = ShadowDialog.getLatestDialog();
        List<String> texts = Screens.texts(message.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(app.getString(bbc.mobile.news.v3.R.string.no_push_article_text)));
        message.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unavailable.isFinishing());
    }

    /**
     * Site links that another app sends reach the app through its manifest and open what the resolver names (a story, a
     * section, videos, a live page); a link the resolver lacks opens in the browser.
     */
    @Test
    @Config(shadows = PushDeepLinkTest.TitledWebView.class)
    public void siteLinksFromAnotherAppOpenTheirStories() throws Exception {
        serveContentAndResolver();
        // Android starts the app's providers first, as the process starts.
        Robolectric.setupContentProvider(AuthToolkitInitProvider.class, app.getPackageName() + ".authtoolkitinitprovider");
        assertStory(open(follow(view("https://www.quarator.co.uk/news/lighthouse-keepers-return"))),
                "Lighthouse keepers return to the point",
                "Two keepers moved back into the lighthouse on the point this week, fifty years after the light went automatic.");
        assertStory(open(follow(view("https://quarator.com/news/ferry-timetable"))), "Island ferry keeps its winter sailings",
                "The morning and evening crossings to the island will run all winter, the ferry company said.");
        // A section's link opens its index, a video's the video wall (portrait videos at the one it names), a live page's
        // the browser on that page (the resolver's answers: content/resolver).
        Activity section = open(follow(view("https://www.quarator.co.uk/news/harbour")));
        assertEquals(IndexActivity.class, section.getClass());
        assertTrue(Screens.awaitText(section, "Ferry keeps its winter sailings").contains("Harbour bridge reopens"));
        Screens.mediaSelectorOnStandIn();
        Activity videos = open(follow(view("https://www.quarator.co.uk/news/av/harbour-videos")));
        assertEquals(ChrysalisVideoWallActivity.class, videos.getClass());
        assertTrue(Screens.awaitText(videos, "Ferry back on its route").contains("Quay reopens to boats"));
        Intent portrait = follow(view("https://www.quarator.co.uk/news/av/portrait-videos"));
        assertEquals(VerticalVideoActivity.class.getName(), portrait.getComponent().getClassName());
        assertEquals(new VerticalVideoFragmentArgs("http://localhost:8080/fd/videos", 2), VerticalVideoFragmentArgs.fromBundle(portrait.getExtras()));
        Intent live = follow(view("https://www.quarator.co.uk/news/live/harbour-regatta"));
        assertEquals(WebBrowserActivity.class.getName(), live.getComponent().getClassName());
        WebView livePage = StandInSignIn.findWebView(open(live).getWindow().getDecorView());
        assertEquals("https://www.quarator.co.uk/news/live/harbour-regatta", shadowOf(livePage).getLastLoadedUrl());

        Intent unknown = follow(view("https://www.quarator.co.uk/news/no-such-story"));
        assertEquals(WebBrowserActivity.class.getName(), unknown.getComponent().getClassName());
        assertEquals("https://www.quarator.co.uk/news/no-such-story", unknown.getStringExtra("url"));
        // Once the page has loaded, the browser's share offers its title and address, with the title as subject.
        Activity browser = open(unknown);
        WebView page = StandInSignIn.findWebView(browser.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        assertEquals(Arrays.asList(Intent.ACTION_SEND, "text/plain", TitledWebView.TITLE,
                        TitledWebView.TITLE + "\nhttps://www.quarator.co.uk/news/no-such-story"), DiscoveryActivityTest.share(browser));
    }

    /** Robolectric's web view draws no page and gives its address as its title; this one gives the title a page shows. */
    @Implements(WebView.class)
    public static class TitledWebView extends ShadowWebView {
        static final String TITLE = "Page not found";

        @Implementation
        @Override
        protected String getTitle() {
            return TITLE;
        }
    }

    /**
     * With push and the breaking news channel on, a link that the policy's in-context notifications name asks whether the
     * reader wants its topic's pushes, and OK adds the topic's tag to the push channel; with that channel turned off, the
     * link offers to turn notifications on. Only the classic app's screens (the home that the splash opens with the mode
     * switch off, as HomeScreenTest starts it) hand links to the prompt: a link in an article, here.
     */
    @Test
    public void aLinkThePolicyNamesAsksForItsTopicsPushes() throws Exception {
        Screens.copyContentWithPolicy(folder.getRoot(), "\"featureSet\": {}, \"inContextNotifications\": [{\"url\": "
                + "\"http://localhost:8080/notices/library\", \"tag\": \"library\", \"actionName\": \"library-notices\", "
                + "\"optInCopy\": \"Get library news?\", \"enableNotificationsCopy\": \"Turn on notifications for library news\"}]");
        server = ContentServer.start(folder.getRoot());
        Screens.device();
        // The app turns push on, and makes its channels, as it starts.
        StandInSignIn.waitFor(() -> UAirship.shared().getPushManager().getUserNotificationsEnabled());
        NotificationChannel breakingNews = app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(bbc.mobile.news.v3.R.string.breaking_news_notification_channel_id));
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, breakingNews.getImportance());
        TopLevelActivity home = Screens.classicHome();
        Screens.awaitText(home, "Town library opens on Sundays");
        Screens.tap(home.getWindow().getDecorView(), "Town library opens on Sundays");
        Activity article = open(shadowOf(home).getNextStartedActivity());
        Screens.awaitText(article, "The hours are in the library notice.");

        View optIn = followLibraryNotice(article);
        assertTrue(Screens.texts(optIn).toString(), Screens.texts(optIn).contains("Get library news?"));
        Screens.tap(optIn, "OK");
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the tap on through the main looper
        assertTrue(UAirship.shared().getChannel().getTags().contains("library"));

        breakingNews.setImportance(NotificationManager.IMPORTANCE_NONE); // as the reader turns it off in the system's settings
        List<String> enable = Screens.texts(followLibraryNotice(article));
        assertTrue(enable.toString(), enable.contains("Turn on notifications for library news"));
    }

    /** The runs point the app's link resolver setting at the content stand-in, which resolves links to the documents it serves. */
    private void serveContentAndResolver() throws IOException {
        server = ContentServer.start(new File("src/test/resources/content"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_link_resolver_url",
                "http://localhost:8080/fd/abl?clientName=Chrysalis&clientVersion=pre-1&type=resolver").commit();
        Screens.device();
    }

    /** A push as the push service delivers it; returns the id of the posted notification. */
    private static int push(String alert, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(PushMessage.EXTRA_ALERT, alert);
        bundle.putString("cid", Uri.parse(url).getLastPathSegment());
        bundle.putString("url", url);
        return UAirship.shared().getPushManager().deliverPush(new PushMessage(bundle));
    }

    /**
     * Android shows a posted notification only on a channel that the app made and has not turned off, and from
     * Android 13 only with the notification permission, which it grants only to an app whose manifest asks for it.
     */
    private void assertShown(int notification) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationChannel channel = manager.getNotificationChannel(shadowOf(manager).getNotification(notification).getChannelId());
        assertNotNull(channel);
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, channel.getImportance());
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.POST_NOTIFICATIONS));
    }

    /** Taps a posted notification: the push SDK's screen sends the app's own intent (the splash), which signs in if need be and stacks the deep-link screen over the home. */
    private Activity tap(int notification) throws Exception {
        return open(follow(tapped(notification)));
    }

    /** Taps a posted notification; returns the deep-link screen that the splash stacks over the home. */
    private Intent tapped(int notification) throws Exception {
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(notification);
        Robolectric.buildActivity(NotificationProxyActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, started().get(0)).setup();
        StandInSignIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null
                || splash.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MSIFragment);
        if (shadowOf(app).peekNextStartedActivity() == null) {
            StandInSignIn.signIn(splash, READER, PASSWORD);
        }
        List<Intent> stack = started();
        assertEquals(DiscoveryActivity.class.getName(), stack.get(0).getComponent().getClassName());
        return stack.get(1);
    }

    /** Taps the article's link to the library notice; returns the dialog it shows once the policy has been read. */
    private static View followLibraryNotice(Activity article) {
        TextView paragraph = (TextView) Screens.find(article.getWindow().getDecorView(), "The hours are in the library notice.");
        Spanned text = (Spanned) paragraph.getText();
        Dialog before = ShadowDialog.getLatestDialog();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(paragraph);
        StandInSignIn.waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A VIEW intent as another app sends it: Android delivers it to the activity that it resolves to. */
    private Intent view(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull(link, resolved);
        return intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
    }

    /** Follows a link through the app's deep-link screen and the Chrysalis one, which resolves it; returns what that opens. */
    private Intent follow(Intent link) {
        Robolectric.buildActivity(DeepLinkActivity.class, handOn(link)).setup();
        StandInSignIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A first-run reader gets onboarding on top of it
        return started().get(0);
    }

    /** Opens a link in the app's deep-link screen; returns its hand-on to the Chrysalis one. */
    private Intent handOn(Intent link) {
        started(); // what earlier screens started is behind the reader now
        assertEquals(DeepLinkingActivity.class.getName(), link.getComponent().getClassName());
        Robolectric.buildActivity(DeepLinkingActivity.class, link).create();
        Intent handedOn = started().get(0);
        assertEquals(DeepLinkActivity.class.getName(), handedOn.getComponent().getClassName());
        return handedOn;
    }

    /** The screens started since the last look, in the order they were started; Android starts only what the manifest declares. */
    private List<Intent> started() {
        shadowOf(Looper.getMainLooper()).idle();
        LinkedList<Intent> started = new LinkedList<>();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            assertNotNull(intent.toString(), app.getPackageManager().resolveActivity(intent, 0));
            started.addFirst(intent);
        }
        return started;
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void assertStory(Activity screen, String headline, String body) throws InterruptedException {
        assertEquals(ArticleActivity.class, screen.getClass());
        List<String> texts = Screens.awaitText(screen, body);
        assertTrue(texts.toString(), texts.contains(headline) && texts.contains(body));
    }
}
