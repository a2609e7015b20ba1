package uk.co.quarator.smpan.playercontroller;

import android.support.annotation.NonNull;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;

/**
 * Produces playback progress for a decoder. Live media use the decoder's own progress; everything
 * else uses a window from 0 to the duration built here. The media type comes from
 * onMediaTypeResolved, which also announces it on the bus.
 */
public class MediaProgressAction {
    private EventBus eventBus;
    private MediaMetadata.MediaType mediaType;

    public MediaProgressAction(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public MediaProgress getProgress(Decoder decoder) {
        MediaProgress result;

        // mediaType is null until onMediaTypeResolved runs, so progress requested before then uses
        // the on-demand calculation.
        if (mediaType == MediaMetadata.MediaType.LIVE) {
            result = decoder.getMediaProgress();
        } else {
            result = calculateProgress(decoder);
        }
        return result;
    }

    @NonNull
    public MediaProgress calculateProgress(Decoder decoder) {
        MediaEndTime mediaEndTime = MediaEndTime.of(decoder.getDuration());
        MediaStartTime mediaStartTime = MediaStartTime.of(0L);
        // For example, duration 120000 and position 30000 give start 0, position 30000 and end
        // 120000.
        MediaProgress result = new MediaProgress(mediaStartTime, MediaPosition.of(decoder.getCurrentPosition()), mediaEndTime, false);
        return result;
    }

    public void onMediaTypeResolved(MediaMetadata.MediaType mediaType) {
        this.mediaType = mediaType;
        eventBus.announce(new StatePreparing.MediaTypeResolved(mediaType));
    }
}
