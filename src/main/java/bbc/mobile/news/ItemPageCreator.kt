/*
 * Builds the list of article components for the item at the given index.
 */
package bbc.mobile.news

interface ItemPageCreator {

    fun createPageComponents(itemIndex: Int): List<ArticleComponent>

}
