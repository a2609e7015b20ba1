/*
 * Wires accessibility behaviour into the player UI. While accessibility is on, the chrome's
 * autohide is disabled, and at the start of loading and at the end of a scrub an announcement is
 * made through the helper. Accessibility state is queried by handing a listener to
 * isAccessibilityOn, so each announcement path builds a small listener whose turned-on callback
 * does the work and whose turned-off callback does nothing. The constructor registers the loading
 * and autohide listeners, and attached and detached add and remove them.
 */
package uk.co.quarator.smpan.ui.accessibility;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.accessibility.SeekAnnouncementMessage;
import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

@SMPUnpublished
@SMPKeep
public class AccessibilityPresenter implements AttachmentDetachmentListener {
    private final SMPObservable smpObservable;
    private Accessibility.AccessibilityListener autohideAccessibilityListener;
    private final SMPObservable.PlayerState.Loading loading;
    private Accessibility accessibility;
    private final SMPCommandable smp;

    public AccessibilityPresenter(SMPCommandable smp, SMPObservable smpObservable, final Accessibility accessibility, SMPChrome chrome, final AccessibilityHelper helper, TransportControlsScene scene) {
        this.smpObservable = smpObservable;
        autohideAccessibilityListener = new AutohideListener(chrome);
        this.accessibility = accessibility;
        // Querying here applies the current state to autohide straight away; the added listener
        // then tracks later changes.
        accessibility.isAccessibilityOn(autohideAccessibilityListener);
        this.accessibility.addListener(autohideAccessibilityListener);

        loading = new SMPObservable.PlayerState.Loading() {

            @Override
            public void loading() {
                // A new announcer is made for each loading event, so the announcement depends on
                // accessibility being on at that moment.
                accessibility.isAccessibilityOn(new LoadingAnnouncer(helper));
            }

            @Override
            public void leavingLoading() {
            }
        };

        this.smp = smp;

        smpObservable.addLoadingListener(loading);

        // One ScrubAnnouncer keeps the latest scrub values for as long as the scene holds it.
        scene.addScrubEventListener(new ScrubAnnouncer(accessibility, helper));
    }

    @Override
    public void attached() {
        smpObservable.addLoadingListener(loading);
        accessibility.addListener(autohideAccessibilityListener);

    }

    @Override
    public void detached() {
        smpObservable.removeLoadingListener(loading);
        accessibility.removeListener(autohideAccessibilityListener);
    }

    /**
     * Maps accessibility state directly onto chrome autohide: on disables it and off enables it.
     */
    private static class AutohideListener implements Accessibility.AccessibilityListener {
        private final SMPChrome chrome;

        public AutohideListener(SMPChrome chrome) {
            this.chrome = chrome;
        }

        @Override
        public void accessibilityTurnedOff() {
            chrome.enableAutohide();
        }

        @Override
        public void accessibilityTurnedOn() {
            chrome.disableAutohide();
        }
    }

    private static class ScrubAnnouncer implements TransportControlsScene.ScrubEventListener {
        /**
         * The last values from scrubTo, treated as milliseconds when the progress is built; both
         * stay 0 until the first scrub.
         */
        private long position;
        private long duration;
        private Accessibility accessibility;
        private final AccessibilityHelper helper;

        public ScrubAnnouncer(Accessibility accessibility, AccessibilityHelper helper) {
            this.accessibility = accessibility;
            this.helper = helper;
        }

        @Override
        public void onRelease() {
            // Accessibility is checked only on release, so intermediate scrub positions are stored
            // but not announced.
            accessibility.isAccessibilityOn(new AccessibilityOnReleaseListener());
        }

        @Override
        public void scrubTo(long position, long duration) {
            // Each call overwrites the stored values, so only the latest scrub target survives to
            // the release.
            this.position = position;
            this.duration = duration;
        }

        @Override
        public void jumpBackward() {
        }

        @Override
        public void jumpForward() {
        }
        @Override
        public void onDragTo(long position) {
        }

        @Override
        public void onTouch(long position) {
        }

        private class AccessibilityOnReleaseListener implements Accessibility.AccessibilityListener {
            @Override
            public void accessibilityTurnedOn() {
                // The inner listener reads the enclosing announcer's fields when the callback
                // runs, not when it is created, and builds progress running from 0 to the scrub
                // duration.
                MediaProgress mediaProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(position), MediaEndTime.fromMilliseconds(duration), false);
                helper.announceMessage(new SeekAnnouncementMessage(mediaProgress));
            }

            @Override
            public void accessibilityTurnedOff() {
            }
        }
    }

    private static class LoadingAnnouncer implements Accessibility.AccessibilityListener {
        private final AccessibilityHelper helper;

        public LoadingAnnouncer(AccessibilityHelper helper) {
            this.helper = helper;
        }

        @Override
        public void accessibilityTurnedOn() {
            helper.announceMessage(new LoadingMessage());
        }

        @Override
        public void accessibilityTurnedOff() {
        }
    }

    public static class LoadingMessage implements AnnouncementMessage {
        @Override
        public String getMessage() {
            // Fixed text announced by LoadingAnnouncer when loading begins while accessibility is
            // on.
            return "Loading";
        }
    }
}
