package bbc.mobile.news.v3.model.content;

/**
 * What a media player shows about the media it plays: its id, poster image, title, caption,
 * whether it is live or video, and any guidance message.
 */
public interface MediaContentMetadata {

    String getId();

    String getImageId();

    String getTitle();

    String getCaption();

    boolean isLive();

    boolean isVideo();

    String getGuidanceMessage();
}
