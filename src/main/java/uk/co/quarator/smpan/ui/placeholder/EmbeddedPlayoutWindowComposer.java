/*
 * Builds the embedded placeholder inside a host ViewGroup and ties it to the player.
 * attachToViewGroup wraps the host's context in the request's theme or the player branding, adds a
 * full-size AndroidEmbeddedPlayoutWindow, and creates a PlayoutWindowAttachment holding the player
 * interfaces, request, artwork fetcher, navigation controller and presentation. That attachment is
 * told attached() and detached() as the host enters and leaves a window. The shorter constructor
 * uses the EMBEDDED presentation.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;

@SMPUnpublished
public class EmbeddedPlayoutWindowComposer implements EmbeddedPlayoutWindow {
    private SMPCommandable commandable;
    private SMPObservable observable;
    private SMPUserInterface userInterface;

    private PlayRequest playRequest;
    /**
     * Read from the request only once, in the constructor.
     */
    private final SMPTheme theme;
    private final ArtworkFetcher artworkFetcher;
    private AndroidUINavigationController navigationController;
    private final EmbeddedWindowPresentation presentation;

    public EmbeddedPlayoutWindowComposer(SMPCommandable commandable, SMPObservable observable, SMPUserInterface userInterface, PlayRequest playRequest, ArtworkFetcher artworkFetcher, AndroidUINavigationController navigationController) {
        this(commandable, observable, userInterface, playRequest, artworkFetcher, navigationController, EmbeddedWindowPresentation.EMBEDDED);
    }

    public EmbeddedPlayoutWindowComposer(SMPCommandable commandable, SMPObservable observable, SMPUserInterface userInterface, PlayRequest playRequest, ArtworkFetcher artworkFetcher, AndroidUINavigationController navigationController, EmbeddedWindowPresentation presentation) {
        this.commandable = commandable;
        this.observable = observable;
        this.userInterface = userInterface;
        this.playRequest = playRequest;
        this.artworkFetcher = artworkFetcher;
        this.navigationController = navigationController;
        // A request without a theme of its own gets the player's branding.
        this.theme = playRequest.getSmpTheme() != null ? playRequest.getSmpTheme() : new SMPTheme(R.style.smp_branding);
        this.presentation = presentation;
    }

    @Override
    public void attachToViewGroup(ViewGroup viewGroup) {

        // Building the placeholder with this wrapper makes its layout resolve theme attributes
        // with the chosen style applied.
        ContextThemeWrapper theme = new ContextThemeWrapper(viewGroup.getContext(), this.theme.styleId());
        AndroidEmbeddedPlayoutWindow embeddedPlayoutWindow = new AndroidEmbeddedPlayoutWindow(theme);
        embeddedPlayoutWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each call adds a new placeholder and a new attach listener to the group; nothing here
        // removes earlier ones.
        viewGroup.addView(embeddedPlayoutWindow);

        PlayoutWindowAttachment playoutWindowAttachment = new PlayoutWindowAttachment(commandable, observable, userInterface, embeddedPlayoutWindow, playRequest, artworkFetcher, navigationController, presentation);
        final AttachStateListener onAttachStateChangeListener = new AttachStateListener(playoutWindowAttachment);
        viewGroup.addOnAttachStateChangeListener(onAttachStateChangeListener);

        // The listener fires only on later attach changes, so a host already in a window would
        // otherwise never get attached() for its current attachment.
        attachIfReady(viewGroup, playoutWindowAttachment);
    }

    // A view group that already sits in a window has a key dispatcher state
    private void attachIfReady(ViewGroup viewGroup, PlayoutWindowAttachment playoutWindowAttachment) {
        if(viewGroup.getKeyDispatcherState() != null) {
            playoutWindowAttachment.attached();
        }
    }

    /**
     * Forwards each attach and detach of the host group to the same attachment, so it may go
     * through several attached and detached cycles.
     */
    private static class AttachStateListener implements View.OnAttachStateChangeListener {
        private final PlayoutWindowAttachment playoutWindowAttachment;

        public AttachStateListener(PlayoutWindowAttachment playoutWindowAttachment) {
            this.playoutWindowAttachment = playoutWindowAttachment;
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            playoutWindowAttachment.attached();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            playoutWindowAttachment.detached();
        }
    }
}
