package uk.co.quarator.smpan.playercontroller.media;

/**
 * The encoding of the media being played: its bitrate (kbps, -1 when not known) and, for video,
 * its width-to-height ratio.
 */
public class MediaEncodingMetadata {

    private final long bitrate;
    private final float widthHeightRatio;

    public MediaEncodingMetadata(long bitrate, float widthHeightRatio) {
        this.bitrate = bitrate;
        this.widthHeightRatio = widthHeightRatio;
    }

    public long bitrate() {
        return bitrate;
    }

    public float widthHeightRatio() {
        return widthHeightRatio;
    }

    @Override
    public String toString() {
        return "MediaEncodingMetadata{bitrate=" + bitrate + ", widthHeightRatio=" + widthHeightRatio + "}";
    }
}
