/*
 * Feeds the video wall from a PlayRequestManager, which the adapter also drives. The registered
 * MediaItemAdapterDelegate builds an SMP play request for each bound MediaItem, embeds the player
 * window in the item's container and starts a PlaySessionImpl for that position. Detaching the
 * active position releases all players. Unbinding clears the container and passes the position to
 * setOffset.
 */
package bbc.mobile.news.v3.ui.videowall;

import android.content.res.Resources;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.media.SMPPlayRequestCreator;
import bbc.mobile.news.v3.smp.workaround.InterceptingEmbeddedPlayoutWindow;
import bbc.mobile.news.v3.ui.videowall.states.UIStateManager;

import uk.co.quarator.cubit.adapter.Diffable;
import uk.co.quarator.cubit.adapter.media.MediaItem;
import uk.co.quarator.cubit.adapter.media.MediaItemAdapterDelegate;
import uk.co.quarator.cubit.adapter.util.NestedDelegationAdapter;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;

class VideoWallAdapter extends NestedDelegationAdapter<PlayRequestManager, Diffable> {

    private final SMP smp;

    VideoWallAdapter(SMP smp, SMPPlayRequestCreator requestCreator, PlayRequestManager nestedSource,
                     UIStateManager uiStateManager) {
        super(nestedSource);
        this.smp = smp;

        delegatesManager.a(new MediaItemAdapterDelegate(new MediaItemAdapterDelegate.MediaContainerBinder() {
            @Override
            public void bind(ViewGroup viewGroup, MediaItem mediaItem, int pos) {
                // Uses the container's explicit width when it is positive; MATCH_PARENT (-1) or
                // WRAP_CONTENT (-2) fall back to half the screen width, for example 540 on a
                // display 1080 pixels wide.
                int width = viewGroup.getLayoutParams().width > 0 ? viewGroup.getLayoutParams().width : Resources.getSystem().getDisplayMetrics().widthPixels / 2;
                EmbeddedWindowPresentation presentationSettings = new EmbeddedWindowPresentation(false, 16 / 9f);

                // The last argument is true only when getMediaType() returns 1. The callback given
                // to d configures the builder and builds the request.
                requestCreator.createRequestBuilder(mediaItem.getPosterImageId(), width, mediaItem.getId(), false, mediaItem.getMediaType() == 1)
                        .d(builder -> {
                            builder.a(new SMPTheme(R.style.SMPVideoWall_NoPlayButton));
                            // Guidance is attached only when the message is non-empty; the same
                            // test sets the play button's flag below.
                            if (!mediaItem.getGuidanceMessage().isEmpty()) {
                                builder.a(new MediaGuidanceMessage(mediaItem.getGuidanceMessage()));
                            }
                            PlayRequest request = builder.a();
                            EmbeddedPlayoutWindow wrappedPlayoutWindow = smp.embeddedPlayoutWindow(request, presentationSettings);
                            // Tapping the window's call to action removes the request at the bound
                            // position from the nested source; the listener then returns false.
                            InterceptingEmbeddedPlayoutWindow.CtaClickListener adapterPositionCtaClickListener = __ -> {
                                nestedSource.removeRequest(pos);
                                return false;
                            };
                            new InterceptingEmbeddedPlayoutWindow(wrappedPlayoutWindow, adapterPositionCtaClickListener).attachToViewGroup(viewGroup);

                            PlayButtonController playButtonController = PlayButtonBinder.createPlayButton(viewGroup,
                                    this::stopPlayback,
                                    !mediaItem.getGuidanceMessage().isEmpty()
                            );
                            // The session captures the UI state and the active position as they
                            // are at bind time, and pos ties it to this adapter position.
                            nestedSource.startSession(new PlaySessionImpl(smp, request, playButtonController, pos,
                                    uiStateManager.getState(), nestedSource.getActivePosition()), pos);
                        });
            }

            @Override
            public void detach(ViewGroup viewGroup, int pos) {
                // Only detaching the active item releases players; detaching any other position
                // leaves playback running.
                if (pos == nestedSource.getActivePosition()) {
                    nestedSource.releaseAll();
                }
            }

            @Override
            public void unbind(ViewGroup viewGroup, int pos) {
                // Clears the player window and play button added in bind before the container is
                // reused, then reports pos to setOffset.
                viewGroup.removeAllViews();
                nestedSource.setOffset(pos);
            }

            // Serves as the stop callback of every play button: calls smp.b(), then pauseAll on
            // the nested source.
            private void stopPlayback() {
                smp.b();
                nestedSource.pauseAll();
            }
        }));
    }
}
