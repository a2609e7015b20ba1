/*
 * Gathers the items for one collection URN together with whether the "videowall" feature is
 * available. loadWidgetData zips the list from fetchItems with that flag into a ResponseWrapper.
 * fetchItems takes one of two paths: for the my_news URN it takes followed items, and for any
 * other URN it fetches the collection through an ItemCollectionAggregator and keeps only textual,
 * audio and video content.
 */
package bbc.mobile.news.v3.appwidget;

import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.managers.FollowedItemManager;
import bbc.mobile.news.v3.common.managers.ItemCollectionAggregator;
import bbc.mobile.news.v3.common.managers.ItemCollectionManager;
import bbc.mobile.news.v3.common.provider.FeatureSetProvider;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

import io.reactivex.Observable;

import java.util.List;

class WidgetDataProvider {

  private final FeatureSetProvider featureSetProvider;
  private final FollowedItemManager followedItemManager;
  private final ItemFetcher<ItemContent> itemFetcher;

  WidgetDataProvider(FollowedItemManager followedItemManager, ItemFetcher<ItemContent> itemFetcher,
      FeatureSetProvider featureSetProvider) {
    this.followedItemManager = followedItemManager;
    this.itemFetcher = itemFetcher;
    this.featureSetProvider = featureSetProvider;
  }

  private Observable<List<ItemCollectionManager.Response>> fetchItems(String urn) {
    // The my_news URN skips the collection fetch and the format filter; items keep the manager's
    // ascending-time order, and only the first 100 are kept.
    if ("/newsapps/news/my_news".equals(urn)) {
      return followedItemManager.itemsOrderedByTimeAscending()
          .flatMap(Observable::fromIterable)
          .take(100)
          .toList()
          .toObservable();
    }

    // A new aggregator is built on every call, and each response survives only if
    // isSupportedFormat accepts its content.
    return new ItemCollectionAggregator(itemFetcher)
        .getItems(Observable.just(new ItemCollection.ItemCollectionRequest(urn))).flatMap(Observable::fromIterable)
        .filter(itemResponse -> isSupportedFormat(itemResponse.getContent())).toList()
        .toObservable();
  }

  /**
   * Any format other than these three, such as a live or photo format if one exists, is dropped
   * from non-my_news collections.
   */
  private boolean isSupportedFormat(ItemContent itemContent) {
    ItemContentFormat contentFormat = itemContent.getFormat();
    return ItemContentFormat.Textual == contentFormat
        || ItemContentFormat.Audio == contentFormat
        || ItemContentFormat.Video == contentFormat;
  }

  Observable<ResponseWrapper> loadWidgetData(String urn) {
    // zip pairs the nth item list with the nth flag emission, emitting one ResponseWrapper per
    // pair; an error from either source ends the result with that error.
    return Observable.zip(fetchItems(urn), featureSetProvider.isFeatureAvailable("videowall"),
        ResponseWrapper::new);
  }

  /**
   * Carries the response list and the video wall flag together to the caller.
   */
  static class ResponseWrapper {

    private final List<ItemCollectionManager.Response> responses;
    private final boolean videoWallAvailable;

    ResponseWrapper(List<ItemCollectionManager.Response> responses, boolean videoWallAvailable) {
      this.responses = responses;
      this.videoWallAvailable = videoWallAvailable;
    }

    List<ItemCollectionManager.Response> getResponses() {
      return responses;
    }

    boolean getVideoWallAvailable() {
      return videoWallAvailable;
    }
  }
}
