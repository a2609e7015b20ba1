/*
 * Drives the media service and the full-screen video screen under Robolectric against a local
 * ContentServer, which is started before each test and stopped after it. Playback runs on
 * ShadowMediaPlayer, which needs the clip URL registered with a duration through addMediaInfo. For
 * the activity tests, the service is built directly and its binder is registered with the shadow
 * application, so the activity's bindService receives it. Tests wait by sleeping, which lets the
 * selection request finish off the main thread, and by idling or advancing the main looper, which
 * runs posted callbacks and delayed work. Notification tests read the foreground notification
 * through the shadow service.
 */
package bbc.mobile.news.v3.media;

import android.app.Application;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemVideo;
import contentserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the NoCrashReporting shadow for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoActivityTest.NoCrashReporting.class)
public class VideoActivityTest {

    /** The crash back end is not rebuilt here: the source's HockeyApp id is a placeholder that the SDK refuses. */
    @Implements(CrashManager.class)
    public static class NoCrashReporting {
        /**
         * The body is empty, so registration does nothing and starts no crash reporting.
         */
        @Implementation
        protected static void register(Context context, String appId, CrashManagerListener listener) {
        }
    }

    /**
     * The stream URL for which media info is registered; the player is expected to be given this
     * URL for the clip.
     */
    private static final String CLIP_URL = "http://localhost:8080/clips/clip.mp4";

    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(new File("src/test/resources/content"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The older full-screen video screen, once its media service binds, asks the media selector
     * (the content stand-in) for the clip's stream and plays it; the device's decoding is
     * Robolectric's media player.
     */
    @Test
    public void theVideoScreenPlaysTheStreamTheMediaSelectorNames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Media info of 30000 ms duration with a preparation delay of 0, so the shadow player can
        // prepare the stream at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP_URL), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Without this registration, the activity's bind would not reach the service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(new Intent(app, MediaService.class)));
        ItemVideo clip = GsonUtils.getGsonBuilder().create()
                .fromJson("{\"id\":\"/cps/news/clip\",\"externalId\":\"p0clip01\",\"caption\":\"A clip\",\"iChefUrl\":\"http://localhost:8080/images/clip.jpg\"}", ItemVideo.class);

        // setup takes the activity through create, start and resume, which starts the bind and the
        // request for the clip.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, VideoActivity.createIntent(app, clip)).setup().get();

        MediaState state = null;
        // Polls up to 100 times. Each pass sleeps for the selection answer and then idles the
        // looper so the resulting callbacks run.
        for (int i = 0; i < 100 && (state == null || !state.isPlaying()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            state = activity.getMediaControllerEx().getCurrentMediaState();
        }
        assertTrue(state.isPlaying());
        // The state refers to the same clip that was handed to the activity.
        assertEquals(clip, state.getItemMedia());
    }

    /** Audio that plays to its end while the service shows its notification takes the notification away. */
    @Test
    public void audioThatPlaysToItsEndTakesItsNotificationAway() throws Exception {
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaService.class);
        // A 3000 ms clip is short enough to end within the five seconds advanced below.
        MediaService.MediaBinder binder = bindAndPlayAudio(service, intent, 3000);
        // With its only client gone while audio plays, the service shows a foreground
        // notification.
        service.onUnbind(intent);
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Five seconds of looper time passes the 3 s end of the clip, so completion runs and
        // resets the state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(binder.getCurrentMediaState().isReset());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    /** A client that binds again while audio plays on after every client had gone takes the notification away. */
    @Test
    public void aClientThatBindsAgainDuringAudioTakesTheNotificationAway() throws Exception {
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaService.class);
        // A 30000 ms clip is still playing when the state is checked.
        MediaService.MediaBinder binder = bindAndPlayAudio(service, intent, 30000);

        // Android tells a running service of a later bind only through onRebind, and only when
        // onUnbind asked for it; otherwise it hands the new client the binder it already has.
        boolean rebind = service.onUnbind(intent);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Calls onRebind only when onUnbind asked for it, as the framework would.
        if (rebind) {
            service.onRebind(intent);
        }

        // The audio keeps playing; only the notification goes.
        assertTrue(binder.getCurrentMediaState().isPlaying());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    /** Controls reset to idle (no state) and then shown a seekable playing state offer the seek bar again. */
    @Test
    public void theSeekBarComesBackAfterTheControlsWereResetToIdle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP_URL), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(new Intent(app, MediaService.class)));
        ItemVideo clip = GsonUtils.getGsonBuilder().create()
                .fromJson("{\"id\":\"/cps/news/clip\",\"externalId\":\"p0clip01\",\"caption\":\"A clip\",\"iChefUrl\":\"http://localhost:8080/images/clip.jpg\"}", ItemVideo.class);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, VideoActivity.createIntent(app, clip)).setup().get();
        MediaState state = null;
        for (int i = 0; i < 100 && (state == null || !state.isPlaying()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            state = activity.getMediaControllerEx().getCurrentMediaState();
        }
        // The seek bar is expected only for a state that is both playing and seekable.
        assertTrue(state.isPlaying() && state.isSeekable());
        ControlsView controls = activity.findViewById(R.id.media_controls);

        // A null state resets the controls to idle. Passing the playing state next checks that
        // both the seek holder and the seek bar become visible again.
        controls.updateState(null);
        controls.updateState(state);

        assertEquals(View.VISIBLE, controls.findViewById(R.id.media_controls_seek_holder).getVisibility());
        assertEquals(View.VISIBLE, controls.findViewById(R.id.media_controls_seek_bar).getVisibility());
    }

    /** A clip stopped before the media selector answers stays stopped when the answer comes in. */
    @Test
    public void aClipStoppedBeforeTheMediaSelectorAnswersIsNotPlayed() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP_URL), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // Calls onBind directly, since no activity binds in this test.
        MediaService.MediaBinder binder = (MediaService.MediaBinder) service.onBind(new Intent(RuntimeEnvironment.getApplication(), MediaService.class));
        ItemAudio clip = GsonUtils.getGsonBuilder().create()
                .fromJson("{\"id\":\"/cps/news/clip\",\"externalId\":\"p0clip01\",\"caption\":\"A clip\",\"iChefUrl\":\"http://localhost:8080/images/clip.jpg\"}", ItemAudio.class);
        // The server holds back media selector answers by 1000, so the stop below comes before the
        // answer.
        server.answerSelectionsLate(1000);

        binder.play(clip, null, null, null, null, null);
        binder.stop(clip);
        // Forty passes of 50 ms sleep and 100 ms of looper time: about 2 s of real time and 4 s of
        // looper time, well past the delayed answer.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // No current media and a reset state show that the late answer started nothing.
        assertNull(binder.getCurrentMedia());
        assertTrue(binder.getCurrentMediaState().isReset());
    }

    /** Binds to the service and plays an audio clip of the given length until it is playing. */
    private static MediaService.MediaBinder bindAndPlayAudio(MediaService service, Intent intent, int durationMs) throws InterruptedException {
        // Registers the given duration for the clip URL on each call, so each test chooses how
        // long the audio lasts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CLIP_URL), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaService.MediaBinder binder = (MediaService.MediaBinder) service.onBind(intent);
        ItemAudio clip = GsonUtils.getGsonBuilder().create()
                .fromJson("{\"id\":\"/cps/news/clip\",\"externalId\":\"p0clip01\",\"caption\":\"A clip\",\"iChefUrl\":\"http://localhost:8080/images/clip.jpg\"}", ItemAudio.class);
        binder.play(clip, null, null, null, null, null);
        // Gives up after 100 passes, about five seconds, and returns the binder even if it is not
        // playing; the callers' assertions catch that.
        for (int i = 0; i < 100 && (binder.getCurrentMediaState() == null || !binder.getCurrentMediaState().isPlaying()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return binder;
    }
}
