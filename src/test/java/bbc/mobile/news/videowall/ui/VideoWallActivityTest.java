package bbc.mobile.news.videowall.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.app.Screens;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.SMPError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video wall as a media article opens it: under the article's headline, with a row for each of the served story's
 * videos. Play has the player fetch the video's selection from the content stand-in and load its stream (decoding is
 * the device's); a video that the selector does not know ends in the player's error, whose message the wall shows until
 * another video plays. Dragged on to the next row, the wall plays that row's video when its countdown ends.
 * The countdown is a Lottie animation, which runs only in a window that is shown: the host marks windows shown only
 * with its native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoWallActivityTest {

    private static final String UNAVAILABLE = "This content is not currently available on this device. (error code: 1052)";

    @Test
    public void theWallListsTheServedVideosAndPlayLoadsTheSelectedStream() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Screens.mediaSelectorOnStandIn();
            Screens.device();
            ActivityController<VideoWallActivity> wall = Robolectric.buildActivity(VideoWallActivity.class,
                    VideoWallActivity.newInstance(app, "Quay reopens", "/news/av/quay")).setup();
            List<String> texts = Screens.awaitText(wall.get(), "Lighthouse keeper retires");
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Quay reopens", "Quay reopens to boats", "Ferry back on its route")));
            // The first video's row starts below the toolbar.
            View toolbar = wall.get().findViewById(bbc.mobile.news.videowall.R.id.videoWall_toolbar);
            RecyclerView list = wall.get().findViewById(bbc.mobile.news.videowall.R.id.videoWall_recyclerView);
            assertTrue(top(list.getChildAt(0)) >= top(toolbar) + toolbar.getHeight());

            SMP smp = new ViewModelProvider(wall.get()).get(VideoWallSMPViewModel.class).getSmp();
            List<String> heard = new ArrayList<>();
            smp.addLoadingListener(new SMPObservable.PlayerState.Loading() {
                @Override public void loading() { heard.add("loading"); }
                @Override public void leavingLoading() { }
            });
            smp.addErrorStateListener(new SMPObservable.PlayerState.Error() {
                @Override public void error(SMPError error) { heard.add(error.toString()); }
                @Override public void leavingError() { }
            });
            // Loading starts once the selection is read and its stream handed to the decoder.
            play(wall.get(), 0);
            await(heard, "loading");
            assertEquals("loading", heard.get(0));
            // The rows that are not playing are dimmed towards the wall's near-black (grey, not pink).
            View window = wall.get().getWindow().getDecorView();
            Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(drawn));
            int resting = drawn.getPixel(window.getWidth() - 5, top(list.getChildAt(1)) + 5);
            assertTrue(Integer.toHexString(resting), Color.red(resting) == Color.blue(resting) && Color.red(resting) < 0x40);

            heard.clear();
            Screens.drag(list, list.getHeight() * 0.6f, 200);
            await(heard, "loading");
            assertTrue(server.asked().toString(), server.asked().contains("/mediaselector/6/select/mediaset/mobile-phone-main/vpid/p0ferry1/format/json"));
            assertEquals("loading", heard.get(0));

            play(wall.get(), 2);
            await(heard, UNAVAILABLE);
            assertTrue(heard.toString(), heard.contains(UNAVAILABLE));
            // The wall shows the player's message over the video, and the message goes when another video plays.
            assertTrue(Screens.awaitText(wall.get(), SMPError.Message.CONTENT_UNAVAILABLE).contains(SMPError.Message.CONTENT_UNAVAILABLE));

            heard.clear();
            play(wall.get(), 1);
            await(heard, "loading");
            assertEquals("loading", heard.get(0));
            assertFalse(Screens.texts(wall.get().getWindow().getDecorView()).contains(SMPError.Message.CONTENT_UNAVAILABLE));
            wall.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTapOnThePlayingVideoShowsShareWhichOpensTheChooserWithTheStory() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            Screens.mediaSelectorOnStandIn();
            Screens.device();
            ActivityController<VideoWallActivity> wall = Robolectric.buildActivity(VideoWallActivity.class,
                    VideoWallActivity.newInstance(app, "Quay reopens", "/news/av/quay")).setup();
            Screens.awaitText(wall.get(), "Lighthouse keeper retires");
            SMP smp = new ViewModelProvider(wall.get()).get(VideoWallSMPViewModel.class).getSmp();
            List<String> heard = new ArrayList<>();
            smp.addLoadingListener(new SMPObservable.PlayerState.Loading() {
                @Override public void loading() { heard.add("loading"); }
                @Override public void leavingLoading() { }
            });
            View window = wall.get().getWindow().getDecorView();
            RecyclerView list = wall.get().findViewById(bbc.mobile.news.videowall.R.id.videoWall_recyclerView);
            View player = Screens.player(list.findViewHolderForAdapterPosition(0).itemView);
            Screens.touch(window, player);
            await(heard, "loading");
            assertEquals("loading", heard.get(0));

            // The playing video shows its chrome, the share button with it; a tap hides them, the next tap shows them again.
            View share = player.findViewById(bbc.mobile.news.videowall.R.id.shareButton);
            Screens.touch(window, player);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(share.isShown());
            Screens.touch(window, player);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.saveScreenshot(window, new File("target/videowall/share.png"));
            assertTrue(share.getWidth() + "x" + share.getHeight(), share.isShown() && share.getWidth() > 0 && share.getHeight() > 0);
            Screens.touch(window, share);
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertNotNull(chooser);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(shared.toUri(0), shared.getStringExtra(Intent.EXTRA_TEXT).contains("Quay reopens to boats")
                    && shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost:8080/news/av/quay"));
            wall.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** Scrolls the wall to the row and taps its player, as a reader taps the video. */
    private static void play(VideoWallActivity activity, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(bbc.mobile.news.videowall.R.id.videoWall_recyclerView);
        list.scrollToPosition(position);
        Screens.player(awaitRow(list, position).itemView).performClick();
    }

    /** Drags the wall up with a finger, as a reader swipes on to the next video; the list settles on the next row. */
    private static void await(List<String> heard, String what) throws InterruptedException {
        for (int i = 0; i < 100 && !heard.contains(what); i++) {
            idle();
        }
    }

    // Rows on by themselves and by drags: a story of six 12 s clips, the fourth not served.

    /** The window of a 360x640dp phone. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowsGoOnByThemselvesCentredAndTheLastRowPlaysByADragIn640dp() throws Exception {
        rowsGoOnByThemselvesAndByDrags("640");
    }

    /** The window of a 360x800dp phone. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void rowsGoOnByThemselvesCentredAndTheLastRowPlaysByADragIn800dp() throws Exception {
        rowsGoOnByThemselvesAndByDrags("800");
    }

    /**
     * Row 0 played with a finger, each row when its clip ends brings on the next: the row is brought to the centre and
     * loads after its countdown, drawn undimmed with its summary, title and time ago below its video; the unserved
     * fourth row shows the player's message, readable as drawn. Then drags of one row play the fifth row and the last,
     * centred too; none is skipped.
     */
    private void rowsGoOnByThemselvesAndByDrags(String size) throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        ActivityController<VideoWallActivity> opened = null;
        try {
            Screens.mediaSelectorOnStandIn();
            Screens.device();
            opened = openWall("Harbour day", "/news/av/six");
            VideoWallActivity wall = opened.get();
            Screens.awaitText(wall, "Harbour wall mended");
            RecyclerView list = wall.findViewById(bbc.mobile.news.videowall.R.id.videoWall_recyclerView);
            View window = wall.getWindow().getDecorView();
            playFirstRow(server, list, "/media/p0six001/manifest.mpd");
            // From here frames are drawn as the clock goes on, not ahead of it, so a countdown takes its 3 s as clips play.
            ShadowChoreographer.setPaused(true);
            for (int row = 1; row <= 2; row++) {
                awaitAsked(server, "/media/p0six00" + (row + 1) + "/manifest.mpd");
                settle();
                assertEquals("row " + row + " centred, readable", shown(wall, list));
            }
            for (int i = 0; i < 400 && !Screens.texts(window).contains(SMPError.Message.CONTENT_UNAVAILABLE); i++) {
                idle();
            }
            settle();
            Screens.saveScreenshot(window, new File("target/screens/wall-" + size + "-unserved.png"));
            assertEquals("row 3 centred, readable", shown(wall, list));
            TextView message = (TextView) Screens.find(window, SMPError.Message.CONTENT_UNAVAILABLE);
            assertTrue(contrastAsDrawn(wall, message) + "", contrastAsDrawn(wall, message) >= 4.5);

            Screens.drag(list, awaitRow(list, 3).itemView.getHeight(), 200);
            awaitAsked(server, "/media/p0six005/manifest.mpd");
            settle();
            assertEquals("row 4 centred, readable", shown(wall, list));
            Screens.drag(list, awaitRow(list, 4).itemView.getHeight(), 200);
            awaitAsked(server, "/media/p0six006/manifest.mpd");
            settle();
            Screens.saveScreenshot(window, new File("target/screens/wall-" + size + "-last.png"));
            assertEquals("row 5 centred, readable", shown(wall, list));
            assertEquals(Arrays.asList("p0six001", "p0six002", "p0six003", "p0six004", "p0six005", "p0six006"), selected(server));
        } finally {
            if (opened != null) {
                opened.pause().stop().destroy();
            }
            ShadowChoreographer.setPaused(false);
            server.stop();
        }
    }

    /**
     * A wall of three clips, the last not served, in a 360x800dp window. Row 0 played with a finger, drags of
     * 0.6 of a row play row 1 and the last row, then back row 1 and row 0, each centred; none is skipped.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void dragsOfMostOfARowPlayEachRowOfAShortWallOnAndBackToTheFirst() throws Exception {
        ContentServer server = ContentServer.start(new File("src/test/resources/content"));
        ActivityController<VideoWallActivity> opened = null;
        try {
            Screens.mediaSelectorOnStandIn();
            Screens.device();
            opened = openWall("Quay reopens", "/news/av/quay");
            VideoWallActivity wall = opened.get();
            RecyclerView list = wall.findViewById(bbc.mobile.news.videowall.R.id.videoWall_recyclerView);
            playFirstRow(server, list, "/media/p0quay01/manifest.mpd");
            ShadowChoreographer.setPaused(true);
            int at = 0;
            for (int row : new int[]{1, 2, 1, 0}) {
                int asked = selected(server).size();
                Screens.drag(list, (row - at) * 0.6f * awaitRow(list, at).itemView.getHeight(), 200);
                for (int i = 0; i < 100 && selected(server).size() == asked; i++) {
                    idle();
                }
                settle();
                assertEquals("row " + row + " centred, readable", shown(wall, list));
                at = row;
            }
            assertEquals(Arrays.asList("p0quay01", "p0ferry1", "p0gone01", "p0ferry1", "p0quay01"), selected(server));
        } finally {
            if (opened != null) {
                opened.pause().stop().destroy();
            }
            ShadowChoreographer.setPaused(false);
            server.stop();
        }
    }

    /** The videos whose selection the wall asked the content stand-in for, in the order asked. */
    private static List<String> selected(ContentServer server) {
        List<String> selected = new ArrayList<>();
        for (String asked : server.asked()) {
            if (asked.contains("/vpid/")) {
                selected.add(asked.substring(asked.indexOf("/vpid/") + 6, asked.indexOf("/vpid/") + 14));
            }
        }
        return selected;
    }

    /**
     * Where the wall shows a row whole: centred, at the top or at the end of the list; and whether its summary, title and
     * time ago lie below its video and read at 4.5:1 or more as drawn (not dimmed).
     */
    private static String shown(VideoWallActivity wall, RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            String where = Math.abs(row.getTop() + row.getBottom() - list.getHeight()) <= 2 ? "centred"
                    : row.getTop() == 0 && position == 0 ? "at the top"
                    : row.getBottom() == list.getHeight() && position == list.getAdapter().getItemCount() - 1 ? "at the end" : null;
            if (where != null) {
                View video = row.findViewById(bbc.mobile.news.videowall.R.id.videoViewContainer);
                boolean readable = true;
                for (int id : new int[]{bbc.mobile.news.videowall.R.id.videoSummary, bbc.mobile.news.videowall.R.id.videoTitleHeadline,
                        bbc.mobile.news.videowall.R.id.videoTitleTimestamp}) {
                    TextView text = row.findViewById(id);
                    readable &= text.length() > 0 && top(text) >= top(video) + video.getHeight() && contrastAsDrawn(wall, text) >= 4.5;
                }
                return "row " + position + " " + where + (readable ? ", readable" : ", not readable");
            }
        }
        return "no row whole at the top, centre or end";
    }

    /** The wall of the package with this id, opened with the given title. */
    private static ActivityController<VideoWallActivity> openWall(String title, String id) {
        // An earlier test's animation time, kept per thread, would stand ahead of this test's clock and hold scrolls still.
        ReflectionHelpers.<ThreadLocal<?>>getStaticField(AnimationUtils.class, "sAnimationState").remove();
        return Robolectric.buildActivity(VideoWallActivity.class,
                VideoWallActivity.newInstance(RuntimeEnvironment.getApplication(), title, id)).setup();
    }

    /** A finger on row 0's video; where the first tap comes too soon to be taken, the reader taps again. */
    private static void playFirstRow(ContentServer server, RecyclerView list, String manifest) {
        for (int tap = 0; tap < 3 && !server.asked().contains(manifest); tap++) {
            Screens.touch(list.getRootView(), Screens.player(awaitRow(list, 0).itemView));
            settle();
        }
    }

    /** The contrast, as the window draws it, of the view's text against what lies behind it (its top left corner). */
    private static double contrastAsDrawn(VideoWallActivity wall, TextView view) {
        View window = wall.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        int behind = ColorUtils.compositeColors(drawn.getPixel(shown.left, shown.top), Color.BLACK);
        double most = 1;
        for (int x = shown.left; x < shown.right; x++) {
            for (int y = shown.top; y < shown.bottom; y++) {
                most = Math.max(most, ColorUtils.calculateContrast(ColorUtils.compositeColors(drawn.getPixel(x, y), Color.BLACK), behind));
            }
        }
        return most;
    }

    private static RecyclerView.ViewHolder awaitRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        for (int i = 0; i < 100 && (row == null || Screens.player(row.itemView) == null); i++) {
            idle();
            row = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, row);
        return row;
    }

    /** Runs the wall until the content stand-in has been asked for {@code path}, 40 s at most. */
    private static void awaitAsked(ContentServer server, String path) {
        for (int i = 0; i < 400 && !server.asked().contains(path); i++) {
            idle();
        }
        assertTrue(path + " in " + server.asked(), server.asked().contains(path));
    }

    /** A second, longer than the wall takes to settle a scroll and hear where it came to rest. */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            idle();
        }
    }

    private static void idle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
