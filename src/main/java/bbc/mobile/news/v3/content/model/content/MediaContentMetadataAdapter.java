/*
 * Read-only view mapping MediaContentMetadata calls onto fields of a held Media; the id comes from
 * externalId and the image id from posterImageId.
 */
package bbc.mobile.news.v3.content.model.content;

import bbc.mobile.news.feedcomponents.Media;
import bbc.mobile.news.v3.model.content.MediaContentMetadata;

import org.jetbrains.annotations.Nullable;

/**
 * Exposes the fields of a {@link Media} as {@link MediaContentMetadata}.
 */
final class MediaContentMetadataAdapter implements MediaContentMetadata {

  /**
   * Must be assigned before any getter runs, since each getter reads it directly.
   */
  Media media;

  @Override
  @Nullable
  public String getGuidanceMessage() {
    return media.guidanceMessage;
  }

  @Override
  public boolean isVideo() {
    return media.isVideo;
  }

  @Override
  public boolean isLive() {
    return media.isLive;
  }

  @Nullable
  @Override
  public String getTitle() {
    // Title and caption both read media.caption.
    return media.caption;
  }

  @Nullable
  @Override
  public String getCaption() {
    return media.caption;
  }

  @Nullable
  @Override
  public String getImageId() {
    return media.posterImageId;
  }

  @Nullable
  @Override
  public String getId() {
    return media.externalId;
  }
}
