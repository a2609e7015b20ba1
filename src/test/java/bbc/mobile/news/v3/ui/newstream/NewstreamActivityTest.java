package bbc.mobile.news.v3.ui.newstream;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.Screens;
import bbc.mobile.news.v3.item.newstream.NewstreamItemImpl;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;
import bbc.mobile.news.v3.model.app.newstream.NoopNewstreamAdProvider;

import contentserver.ContentServer;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import uk.co.quarator.smpan.SMP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The newstream as a portrait video opens it: the flags reach the stream as given, and a story page shows its video, title,
 * summary and its place in the stream. A finger on a story's picture plays its clip, whose selection the player reads from
 * the content stand-in (the policy's media selector endpoints point there); decoding is the device's.
 */
@RunWith(RobolectricTestRunner.class)
public class NewstreamActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theWelcomePageAndTheSummaryFlagAreHandedOnApart() {
        NewstreamActivity activity = Robolectric.buildActivity(NewstreamActivity.class,
                NewstreamActivity.newInstance(RuntimeEnvironment.getApplication(), "ten-to-watch", null, null, 0, true, false)).create().get();
        activity.getSupportFragmentManager().executePendingTransactions();
        Bundle arguments = activity.getSupportFragmentManager().findFragmentById(R.id.activity_newstream_container).requireArguments();
        assertTrue(arguments.getBoolean("welcome_enabled"));
        assertFalse(arguments.getBoolean("hide_summary"));
    }

    @Test
    public void aStoryPageShowsItsVideosSummaryAndCount() {
        Screens.device();
        ArrayList<NewstreamItem> items = new ArrayList<>();
        for (String name : new String[]{"quay", "pier"}) {
            items.add(NewstreamItemImpl.builder().id("/news/av/" + name).title("Quay reopens").summary("Boats return to the " + name + ".")
                    .contentLength(42).url("/news/av/" + name).portraitSafe(true).shareUrl("http://localhost:8080/news/av/" + name)
                    .allowAdvertising(false).hideSummary(false).VPID("p0clip01").imageId("").holderImageId("").build());
        }
        NewstreamActivity activity = Robolectric.buildActivity(NewstreamActivity.class, NewstreamActivity.newInstance(RuntimeEnvironment.getApplication(),
                "ten-to-watch", items, NewstreamMeta.create("ten-to-watch", 0L, "news.video", false), 0, false, false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Boats return to the quay.") && texts.contains("1 of 2"));
        assertTrue(Screens.onScreen(activity, "Quay reopens") && Screens.onScreen(activity, "Boats return to the quay."));
    }

    /**
     * The story's picture shows at 16:9 across the story, and a finger on it has the player fetch the clip's selection and
     * manifest and play on (its position goes on); a finger on the playing video shows the story's toolbar, with the story's
     * label over neither its Exit nor its Share, the next hides it. When the clip ends the stream moves on to the next story,
     * which counts down and plays by itself.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnTheStorysPicturePlaysItsVideoAndTheNextStoryPlaysWhenItEnds() throws Exception {
        ContentServer server = ContentServer.start(served());
        ActivityController<NewstreamActivity> opened = open("p0six001", "p0six002", "p0six005");
        try {
            View window = opened.get().getWindow().getDecorView();
            ImageView picture = (ImageView) shown(window, R.id.teaser_image);
            assertNotNull("the story's picture shows", picture);
            for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
                idle();
            }
            assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getDrawable() != null && Math.abs(picture.getWidth() * 9 / 16 - picture.getHeight()) <= 1);
            Screens.touch(window, shown(window, R.id.main_content_container));
            awaitAsked(server, window, "/media/p0six001/manifest.mpd");
            assertTrue(server.asked().toString(), server.asked().contains("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0six001/format/json"));
            List<Long> positions = played(window);
            for (int i = 0; i < 30; i++) {
                idle();
            }
            assertTrue(positions.toString(), !positions.isEmpty() && Collections.max(positions) >= 2000);
            // The story's toolbar went as the video played; a finger on the video shows it, the next hides it.
            View toolbar = shown(window, R.id.toolbar);
            Screens.touch(window, shown(window, R.id.newstream_video_player));
            idle();
            assertTrue(toolbar.isShown());
            Rect label = new Rect(), exit = new Rect(), share = new Rect();
            shown(window, R.id.newstream_duration).getGlobalVisibleRect(label);
            shown(window, R.id.action_toolbar_back).getGlobalVisibleRect(exit);
            shown(window, R.id.action_share).getGlobalVisibleRect(share);
            assertFalse(label + " over " + exit + " or " + share, Rect.intersects(label, exit) || Rect.intersects(label, share));
            Screens.touch(window, shown(window, R.id.newstream_video_player));
            idle();
            assertFalse(toolbar.isShown());
            // From here frames are drawn as the clock goes on, so the next story's countdown takes its time.
            ShadowChoreographer.setPaused(true);
            awaitAsked(server, window, "/media/p0six002/manifest.mpd");
        } finally {
            opened.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
            server.stop();
        }
    }

    /**
     * A story whose clip the selector does not serve shows the player's message, and the stream goes on: swiped on to the
     * next story, a finger on it plays that story's clip.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void anUnservedClipShowsTheVideoErrorAndTheStreamGoesOn() throws Exception {
        ContentServer server = ContentServer.start(served());
        ActivityController<NewstreamActivity> opened = open("p0six004", "p0six003");
        try {
            View window = opened.get().getWindow().getDecorView();
            Screens.touch(window, shown(window, R.id.main_content_container));
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
                idle();
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(server.asked().toString(), dialog != null && dialog.isShowing());
            assertEquals("This content is not currently available on this device.", Screens.texts(dialog.getWindow().getDecorView()).get(0));
            Screens.tap(dialog.getWindow().getDecorView(), "OK");
            idle();
            assertFalse(opened.get().isFinishing());

            swipe(shown(window, R.id.view_pager), false);
            for (int i = 0; i < 20; i++) {
                idle();
            }
            Screens.touch(window, shown(window, R.id.main_content_container));
            awaitAsked(server, window, "/media/p0six003/manifest.mpd");
        } finally {
            opened.pause().stop().destroy();
            server.stop();
        }
    }

    /**
     * No countdown shows on a resting story. A story watched again hands its next story one countdown only: each time the
     * first story ends, the next (unserved) one counts down, asks its selection once and shows its error, and the stream goes
     * on to be swiped back and watched again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aStoryWatchedAgainHasItsNextStoryAskOnceAndTheStreamGoesOn() throws Exception {
        ContentServer server = ContentServer.start(served());
        ActivityController<NewstreamActivity> opened = open("p0six001", "p0six004");
        String selection = "/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0six004/format/json";
        try {
            View window = opened.get().getWindow().getDecorView();
            Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            for (int watched = 1; watched <= 3; watched++) {
                View countdown = shown(window, R.id.countdown_view);
                assertFalse("no countdown on a resting story", countdown != null && countdown.isShown());
                Dialog before = ShadowDialog.getLatestDialog();
                Screens.touch(window, shown(window, R.id.main_content_container));
                awaitAsked(server, window, "/media/p0six001/manifest.mpd");
                ShadowChoreographer.setPaused(true);
                for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == before; i++) {
                    idle();
                    window.draw(new Canvas(frame));
                }
                ShadowChoreographer.setPaused(false);
                for (int i = 0; i < 10; i++) {
                    idle();
                }
                assertEquals(server.asked().toString(), watched, Collections.frequency(server.asked(), selection));
                Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
                idle();
                assertFalse(opened.get().isFinishing());
                swipe(shown(window, R.id.view_pager), true);
                for (int i = 0; i < 20; i++) {
                    idle();
                }
                Screens.saveScreenshot(window, new File("target/screens/watched-again-" + watched + ".png"));
            }
        } finally {
            opened.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
            server.stop();
        }
    }

    /** Swiped to the page of an advert that follows an unfilled ad slot, the stream records that advert's impression. */
    @Test
    public void aPageHoldingAnAdvertRecordsItsImpression() {
        ActivityController<NewstreamActivity> opened = open("p0six001", "p0six002", "p0six003");
        int[] impressions = new int[1];
        NewstreamAd advert = new NewstreamAd(2) {
            @Override
            public boolean isCached() {
                return true;
            }

            @Override
            public void performClick() {
            }

            @Override
            protected void performRecordImpression() {
                impressions[0]++;
            }
        };
        ReflectionHelpers.setField(opened.get().getSupportFragmentManager().findFragmentById(R.id.activity_newstream_container),
                "newstreamAdProvider", new NoopNewstreamAdProvider() {
                    @Override
                    public List<NewstreamAd> getAds() {
                        return Arrays.asList(new NewstreamNoAd(1), advert);
                    }
                });
        try {
            ((ViewPager) opened.get().findViewById(R.id.view_pager)).setCurrentItem(2, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, impressions[0]);
        } finally {
            opened.pause().stop().destroy();
        }
    }

    /** The stream of these clips' stories, opened at the first. */
    private static ActivityController<NewstreamActivity> open(String... vpids) {
        Screens.device();
        ArrayList<NewstreamItem> items = new ArrayList<>();
        for (String vpid : vpids) {
            items.add(NewstreamItemImpl.builder().id("/news/av/" + vpid).title("Clip " + vpid).summary("The clip " + vpid + ".")
                    .contentLength(12).url("/news/av/" + vpid).portraitSafe(true).shareUrl("http://localhost:8080/news/av/" + vpid)
                    .allowAdvertising(false).hideSummary(false).VPID(vpid).imageId("/img/quay.png").holderImageId("/img/quay.png").build());
        }
        ActivityController<NewstreamActivity> opened = Robolectric.buildActivity(NewstreamActivity.class, NewstreamActivity.newInstance(
                RuntimeEnvironment.getApplication(), "ten-to-watch", items, NewstreamMeta.create("ten-to-watch", 0L, "news.video", false), 0, false, false)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /**
     * The test content, its policy's media selector endpoints pointed at the stand-in's selections; its picture is served at
     * the width that a 360dp story asks for too.
     */
    private File served() throws Exception {
        FileUtils.copyDirectory(new File("src/test/resources/content"), folder.getRoot());
        FileUtils.copyFile(new File(folder.getRoot(), "images/320/img/quay.png"), new File(folder.getRoot(), "images/480/img/quay.png"));
        File policy = new File(folder.getRoot(), "policy/policy.json");
        String selector = "{\"flag\": \"green\", \"ttl\": 300, \"href\": \"http://localhost:8080/mediaselector/6/select\"}";
        FileUtils.writeStringToFile(policy, FileUtils.readFileToString(policy, StandardCharsets.UTF_8).replace("\"endpoints\": {",
                "\"endpoints\": {\"media_selector_insecure\": " + selector + ", \"media_selector_secure\": " + selector + ","), StandardCharsets.UTF_8);
        return folder.getRoot();
    }

    /** The view with this id that shows in the window (the current story's); null when none does. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A finger put down at the right of the pager and moved leftwards by most of its width (back: from the left rightwards), a
     * frame a step, then lifted.
     */
    private static void swipe(View pager, boolean back) {
        float x = pager.getWidth() * (back ? 0.1f : 0.9f);
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            x += pager.getWidth() * (back ? 0.08f : -0.08f);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Runs the stream until the content stand-in has been asked for {@code path}, 40 s at most, drawing the window as the
     * clock goes on (the host draws no frames; the pager's scroll and the countdown go on as frames are drawn).
     */
    private static void awaitAsked(ContentServer server, View window, String path) {
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 400 && !server.asked().contains(path); i++) {
            idle();
            window.draw(new Canvas(frame));
        }
        assertTrue(path + " in " + server.asked(), server.asked().contains(path));
    }

    private static void idle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * A story whose clip played to its end reads "Watch again" beside the replay icon when the stream comes back to it, and a
     * finger on its picture plays the clip from its start. Near the end the clock moves on in one step, as for a player whose
     * thread wakes late, so the clip's position runs a little past its length before it ends.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aWatchedStoryReadsWatchAgainAndPlaysFromTheStart() throws Exception {
        ContentServer server = ContentServer.start(served());
        ActivityController<NewstreamActivity> opened = open("p0six001", "p0six004", "p0six005");
        try {
            View window = opened.get().getWindow().getDecorView();
            Screens.touch(window, shown(window, R.id.main_content_container));
            awaitAsked(server, window, "/media/p0six001/manifest.mpd");
            List<Long> positions = played(window);
            // From here frames are drawn as the clock goes on (the countdown and the pager's scroll go on as they are).
            ShadowChoreographer.setPaused(true);
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            boolean late = false;
            for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == null; i++) {
                long position = positions.isEmpty() ? 0 : positions.get(positions.size() - 1);
                if (!late && position >= 10000) {
                    // The player's thread settles, then the clock moves on past the clip's 12 s in one step.
                    Thread.sleep(100);
                    ShadowSystemClock.advanceBy(Duration.ofMillis(12020 - position));
                    late = true;
                }
                idle();
                window.draw(frame);
            }
            Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
            // On to the third story, which lets the first story's view go, and back to the first.
            for (int swiped = 0; swiped < 3; swiped++) {
                swipe(shown(window, R.id.view_pager), swiped > 0);
                for (int i = 0; i < 10; i++) {
                    idle();
                    window.draw(frame);
                }
            }
            List<String> texts = Screens.texts(window);
            View label = Screens.find(window, "Watch again");
            ImageView icon = label == null ? null : ((View) label.getParent()).findViewById(R.id.teaser_media_info_icon);
            Bitmap replay = ((BitmapDrawable) opened.get().getDrawable(R.drawable.ic_replay_white_24dp)).getBitmap();
            assertTrue(texts.toString(), label != null && texts.contains("1 of 3") && !texts.contains("Resume"));
            assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(replay));

            Screens.touch(window, shown(window, R.id.main_content_container));
            for (int i = 0; i < 30 && shown(window, R.id.newstream_video_player) == null; i++) {
                idle();
            }
            List<Long> replayed = played(window);
            for (int i = 0; i < 100 && (replayed.isEmpty() || Collections.max(replayed) < 2000); i++) {
                idle();
            }
            assertTrue(replayed.toString(), !replayed.isEmpty() && replayed.get(0) < 2000 && Collections.max(replayed) >= 2000);
        } finally {
            opened.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
            server.stop();
        }
    }

    /** The positions that the player of the story in the window reports from now on. */
    private static List<Long> played(View window) {
        SMP smp = ReflectionHelpers.getField(shown(window, R.id.newstream_video_player), "player");
        List<Long> positions = new ArrayList<>();
        smp.addProgressListener(progress -> positions.add(progress.getPositionInMilliseconds()));
        return positions;
    }
}
