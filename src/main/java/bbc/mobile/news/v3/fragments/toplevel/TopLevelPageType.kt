/*
 * Closed set of top-level page kinds. Only Article and EmbeddedVideo carry the drawer item's id.
 */
package bbc.mobile.news.v3.fragments.toplevel

sealed class TopLevelPageType {
    data class Article(val id: String) : TopLevelPageType()
    data class EmbeddedVideo(val id: String) : TopLevelPageType()
    object Video : TopLevelPageType()
    object MyNews : TopLevelPageType()
    object Popular : TopLevelPageType()
    object Index : TopLevelPageType()
}
