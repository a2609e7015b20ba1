/*
 * Classifies a drawer item into a page type. The three fixed ids are tested before the item types,
 * and the first match wins. Anything unmatched throws IllegalArgumentException naming the type.
 */
package bbc.mobile.news.v3.fragments.toplevel

import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel

object TopLevelPageTypeMapper {
    /**
     * Example: an item with id "/most_popular/news" and type "bbc.mobile.news.collection" maps to
     * Popular, not Index, because the id checks come first.
     */
    fun map(item: NavDrawerItemModel): TopLevelPageType =
        when {
            "/newsapps/news/my_news" == item.id ->
                TopLevelPageType.MyNews

            "/cps/news/video_and_audio/top_stories" == item.id ->
                TopLevelPageType.Video

            "/most_popular/news" == item.id ->
                TopLevelPageType.Popular

            "bbc.mobile.news.live.collection" == item.type ->
                TopLevelPageType.EmbeddedVideo(item.id)

            "bbc.mobile.news.collection" == item.type ->
                TopLevelPageType.Index

            "bbc.mobile.news.item" == item.type ->
                TopLevelPageType.Article(item.id)

            else -> throw IllegalArgumentException("Unsupported item type %s".format(item.type))
        }
}
