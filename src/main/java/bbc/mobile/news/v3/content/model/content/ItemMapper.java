/*
 * Converts content model items into feed and view components: a story into a related-story card or
 * a headline, a collection, a media item, and an image into either a social embed or a plain
 * image. Image ids become sized URLs through the ImageIdTransformer passed in. Every method is
 * static and keeps no state, and each dereferences its item argument at once, so none accepts
 * null.
 */
package bbc.mobile.news.v3.content.model.content;

import bbc.mobile.news.HeadlineComponent;
import bbc.mobile.news.RelatedStoryComponent;
import bbc.mobile.news.dataItems.Collection;
import bbc.mobile.news.feedcomponents.FeedComponent;
import bbc.mobile.news.feedcomponents.Image;
import bbc.mobile.news.feedcomponents.Media;
import bbc.mobile.news.feedcomponents.SocialEmbed;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemImage;
import bbc.mobile.news.v3.model.content.ItemLiveEventExt;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;

public class ItemMapper {

  /**
   * Builds a related-story card at the given display width, picking the image from the index image
   * or, failing that, the first primary video's poster.
   */
  public static RelatedStoryComponent toRelatedStoryComponent(ItemContent story, int width,
      ImageIdTransformer imageIdTransformer) {
    ItemCollection collection = story.getHomedCollection();

    String imageId = null;
    int imageWidth = 0, imageHeight = 0;

    if (story.getIndexImage() != null) {
      imageId = story.getIndexImage().getId();
      imageHeight = story.getIndexImage().getHeight();
      imageWidth = story.getIndexImage().getWidth();
    }

    // Fall back to the poster image of the first primary video
    if (imageId == null && story.getFirstPrimaryVideo() != null) {
      ItemImage posterImage = story.getFirstPrimaryVideo().getPosterImage();
      // If the video has no poster, id and size keep their earlier values: a null id with zero
      // sizes, or the index image's size when only its id was null.
      if (posterImage != null) {
        imageId = posterImage.getId();
        imageWidth = posterImage.getWidth();
        imageHeight = posterImage.getHeight();
      }
    }

    // The transformer gets the requested display width, not the image's own width, and imageId may
    // still be null here.
    String imageUrl = imageIdTransformer.transform(imageId, width);

    // Duration stays 0 when the story has no primary media.
    long duration = 0;

    if (story.getFirstPrimaryMedia() != null) {
      duration = story.getFirstPrimaryMedia().getDuration();
    }

    // Collection name and id are both null when the story has no homed collection, and the live
    // flag is true only for ItemLiveEventExt stories.
    RelatedStoryComponent component = new RelatedStoryComponent(
        story.getId(),
        story.getShortName(),
        imageUrl,
        imageWidth, imageHeight,
        collection != null ? collection.getName() : null,
        collection != null ? collection.getId() : null,
        story instanceof ItemLiveEventExt, story.getLastUpdated(), duration);

    return component;
  }

  /**
   * Each contributor field (name, thumbnail URL, function) is null when the story has no
   * contributor, and collection fields are null without a homed collection.
   */
  public static HeadlineComponent toHeadlineComponent(ItemContent story) {

    ItemCollection collection = story.getHomedCollection();

    return new HeadlineComponent(story.getName(),
        collection != null ? collection.getName() : null,
        collection != null ? collection.getId() : null,
        story.getLastUpdated(),
        story.getContributor() != null ? story.getContributor().getName() : null, story.getContributor() != null ? story
        .getContributor().getThumbImageUrl() : null, story.getContributor() != null ? story
        .getContributor().getFunction() : null);
  }

  /**
   * Copies only the name and id into the client collection.
   */
  public static Collection toCollection(ItemCollection collection) {
    Collection clientCollection = new Collection(collection.getName(), collection.getId());
    return clientCollection;
  }

  /**
   * Media is marked as video only when the item is an ItemVideo; a missing poster image gives a
   * null image id.
   */
  public static Media toMedia(ItemMedia media) {
    String imageId = null;
    if (media.getPosterImage() != null) {
      imageId = media.getPosterImage().getId();
    }
    return new Media(media.getId(), imageId, media.getExternalId(), media.isLive(), media instanceof ItemVideo,
        media.getCaption(), media.getGuidance());
  }

  /**
   * The URL is computed once for both branches; an image with an embed link becomes a SocialEmbed
   * carrying that link, otherwise a plain Image with the same fields minus the link.
   */
  public static FeedComponent toFeedComponent(ItemImage imageModel, ImageIdTransformer transformer, int width) {
    String url = transformer.transform(imageModel.getId(), width);

    if (imageModel.getEmbedLink() != null) {
      return new SocialEmbed(imageModel.getId(), url, imageModel.getCopyrightHolder(),
          imageModel.getWidth(), imageModel.getHeight(), imageModel.getCaption(), imageModel.getAltText(),
          imageModel.getPosition(), imageModel.getEmbedLink());
    } else {
      return new Image(imageModel.getId(), url, imageModel.getCopyrightHolder(), imageModel.getWidth(),
          imageModel.getHeight(), imageModel.getCaption(), imageModel.getAltText(), imageModel.getPosition());
    }
  }
}
