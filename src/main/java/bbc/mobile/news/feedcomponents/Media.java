/*
 * Holds one media item: its id, poster image id, external id, live and video flags, caption and
 * guidance message, in public fields filled by the constructor. The type tag is "type_media".
 * Unlike Image, this class is not Serializable.
 */
package bbc.mobile.news.feedcomponents;

public class Media extends FeedComponent {

    public String mediaId;
    public String posterImageId;
    public String externalId;
    public boolean isLive;
    public boolean isVideo;
    public String caption;
    public String guidanceMessage;

    public Media(String mediaId,
                 String posterImageId,
                 String externalId,
                 boolean isLive,
                 boolean isVideo,
                 String caption,
                 String guidanceMessage) {
        this.mediaId = mediaId;
        this.posterImageId = posterImageId;
        this.externalId = externalId;
        this.isLive = isLive;
        this.isVideo = isVideo;
        this.caption = caption;
        this.guidanceMessage = guidanceMessage;
    }

    @Override
    public String getType() {
        return "type_media";
    }
}
