package uk.co.quarator.smpan.playercontroller.media;

/**
 * The encoding of a video stream: its bitrate and its width-to-height ratio.
 */
public class VideoMediaEncodingMetadata extends MediaEncodingMetadata {

    public VideoMediaEncodingMetadata(MediaBitrate mediaBitrate, float widthHeightRatio) {
        super(mediaBitrate.toKbps(), widthHeightRatio);
    }
}
