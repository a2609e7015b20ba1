package uk.co.quarator.smpan.playercontroller.media;

/**
 * The encoding of a video stream: its bitrate and its width-to-height ratio.
 */
public class VideoMediaEncodingMetadata extends MediaEncodingMetadata {

    private final MediaBitrate mediaBitrate;

    public VideoMediaEncodingMetadata(MediaBitrate mediaBitrate, float widthHeightRatio) {
        super(mediaBitrate.toKbps(), widthHeightRatio);
        this.mediaBitrate = mediaBitrate;
    }

    public MediaBitrate mediaBitrate() {
        return mediaBitrate;
    }
}
