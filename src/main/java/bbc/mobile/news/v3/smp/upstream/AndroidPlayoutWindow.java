/*
 * Hosts the inflated player view tree and hands its child views, found by id, to presenters as
 * scenes. Touches reach listeners by two paths. dispatchTouchEvent passes every event to
 * InteractionHandler, which notifies interaction listeners on press and release. Separate touch
 * listeners on the playout layout and on the hide button call the registered show and hide
 * ButtonEvents. Most fields stay null until onFinishInflate has run, so the scene getters and
 * setSurfaceStateListener depend on inflation having finished. The listener lists have no removal
 * and no duplicate check, so a listener added twice is notified twice.
 */
package bbc.mobile.news.v3.smp.upstream;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.playoutwindow.AndroidSMPChromeScene;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessage;
import uk.co.quarator.smpan.ui.playoutwindow.ErrorMessageScene;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.playoutwindow.ScalableAspectRatioFrameLayout;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitleDisplayScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitleView;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBar;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControls;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public final class AndroidPlayoutWindow extends FrameLayout implements PlayoutWindowInterface {

    /**
     * When true, touches on the playout layout stop firing the show listeners. e() sets it and f()
     * clears it. The hide button ignores this flag.
     */
    private boolean transportPanelLocked;
    /**
     * Called from the hide button's touch listener on each MotionEvent it receives, not once per
     * tap.
     */
    private List<ButtonEvent> hideTransportPanelListeners = new ArrayList<ButtonEvent>();
    /**
     * Called from the playout layout's touch listener on each MotionEvent, but only while the
     * panel is unlocked.
     */
    private List<ButtonEvent> showTransportPanelListeners = new ArrayList<ButtonEvent>();
    /**
     * Notified by InteractionHandler, which calls b() on ACTION_DOWN and f() on ACTION_UP.
     */
    private List<PlayoutWindowScene.InteractionListener> interactionListeners = new ArrayList<PlayoutWindowScene.InteractionListener>();
    private AndroidSMPChromeScene chromeScene;
    private View hideTransportPanelButton;
    private TransportControls transportControls;
    private InteractionHandler interactionHandler;
    private TopBar topBar;
    /**
     * Looked up once in onFinishInflate. setSurfaceStateListener forwards to it, so that call
     * needs inflation to have finished.
     */
    private uk.co.quarator.smpan.ui.playoutwindow.VideoSurface videoSurface;
    /**
     * Not bound in onFinishInflate. setAspectRatio and setScaleType each look up the video_frame
     * view again before using it.
     */
    private ScalableAspectRatioFrameLayout videoFrame;
    private ErrorMessage errorMessage;
    private SubtitleView subtitleView;

    /**
     * The constructors only pass through to FrameLayout. All child lookups and touch wiring wait
     * for onFinishInflate.
     */
    public AndroidPlayoutWindow(Context context) {
        super(context);
    }

    public AndroidPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndroidPlayoutWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void a() {
        // GONE rather than INVISIBLE, so the hidden spinner takes no layout space. b() reverses
        // this.
        findViewById(R.id.buffering_spinner).setVisibility(GONE);
    }

    @Override
    public final void b() {
        findViewById(R.id.buffering_spinner).setVisibility(VISIBLE);
    }

    @Override
    public final void a(PlayoutWindowScene.InteractionListener listener) {
        interactionListeners.add(listener);
    }

    @Override
    public ErrorMessageScene getErrorMessageScene() {
        return errorMessage;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void e() {
        transportPanelLocked = true;
    }

    @Override
    public void f() {
        transportPanelLocked = false;
    }

    @Override
    public final void a(ButtonEvent buttonEvent) {
        hideTransportPanelListeners.add(buttonEvent);
    }

    @Override
    public final void b(ButtonEvent buttonEvent) {
        showTransportPanelListeners.add(buttonEvent);
    }

    @Override
    public final void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener listener) {
        videoSurface.a(listener);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // dispatchTouchEvent uses this handler on every event, so it has to exist before any touch
        // is dispatched.
        interactionHandler = new InteractionHandler();
        videoSurface = (uk.co.quarator.smpan.ui.playoutwindow.VideoSurface) findViewById(R.id.playback_surface_view);
        hideTransportPanelButton = findViewById(R.id.hide_transport_panel_button);
        final View playoutWindowLayout = findViewById(R.id.playout_window_layout);
        // Each cast assumes the layout declares that id with that view type. A mismatch throws
        // ClassCastException here.
        chromeScene = (AndroidSMPChromeScene) findViewById(R.id.playout_overlay);
        transportControls = (TransportControls) findViewById(R.id.transport_controls);
        topBar = (TopBar) findViewById(R.id.top_bar);
        errorMessage = (ErrorMessage) findViewById(R.id.error_layout);
        subtitleView = (SubtitleView) findViewById(R.id.subtitle_layout);
        // Returning true consumes every event on this layout, including moves. While the panel is
        // unlocked, each event calls the show listeners again.
        playoutWindowLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!transportPanelLocked) {
                    for (ButtonEvent listener : showTransportPanelListeners) {
                        listener.clicked();
                    }
                }
                return true;
            }
        });

        // Returns true as well. The hide listeners run even while the panel is locked.
        hideTransportPanelButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                for (ButtonEvent listener : hideTransportPanelListeners) {
                    listener.clicked();
                }
                return true;
            }
        });
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.video_frame);
        videoFrame.setAspectRatio(aspectRatio);
    }

    @Override
    public void setScaleType(PlaybackMode type) {
        videoFrame = (ScalableAspectRatioFrameLayout) findViewById(R.id.video_frame);
        videoFrame.setScaleType(type);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Interaction listeners are notified before the children see the event. The result still
        // comes from normal dispatch, so this notification never consumes a touch.
        interactionHandler.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addUIListener(SMPChromeObservable.ChromeEventListener listener) {
        chromeScene.a(listener);
    }

    @Override
    public ViewGroup g() {
        // g(), h() and i() each do a fresh lookup by id. i() returns the same layout that carries
        // the show-panel touch listener.
        return (ViewGroup) findViewById(R.id.top_bar_icontray);
    }

    @Override
    public ViewGroup h() {
        return (ViewGroup) findViewById(R.id.plugin_middle_layer);
    }

    @Override
    public ViewGroup i() {
        return (ViewGroup) findViewById(R.id.playout_window_layout);
    }

    /**
     * Builds a TYPE_ANNOUNCEMENT event that carries the message text and asks the parent to send
     * it on this view's behalf. That event type needs Jelly Bean or later, as the TargetApi mark
     * records.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void a(AnnouncementMessage accessibilityAnnouncement) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
        event.getText().add(accessibilityAnnouncement.a());
        event.setEnabled(true);
        event.setClassName(getClass().getName());
        event.setPackageName(getContext().getPackageName());
        // Lets the view fill in its standard accessibility fields before the event is handed to
        // the parent.
        onInitializeAccessibilityEvent(event);
        getParent().requestSendAccessibilityEvent(this, event);
    }
    @Override
    public TransportControlsScene getTransportControlsScene() {
        return transportControls;
    }

    @Override
    public TopBarScene getTopBarScene() {
        return topBar;
    }

    @Override
    public SubtitleDisplayScene getSubtitleDisplayScene() {
        return subtitleView;
    }

    @Override
    public SubtitleControlsScene getSubtitleControlsScene() {
        // The transport controls also act as the subtitle controls, so getTransportControlsScene() and
        // getSubtitleControlsScene() return the same object.
        return transportControls;
    }

    @Override
    public SMPChromeScene getSMPChromeScene() {
        return chromeScene;
    }

    /**
     * Only ACTION_DOWN and ACTION_UP notify anyone. Moves, cancels and other action values pass
     * through with no callback.
     */
    private class InteractionHandler {
        public void handleTouch(MotionEvent motionEvent) {
            if(motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                for (PlayoutWindowScene.InteractionListener listener : interactionListeners) {
                    listener.b();
                }
            }
            if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                for (PlayoutWindowScene.InteractionListener listener : interactionListeners) {
                    listener.f();
                }
            }
        }
    }

}
