/*
 * Callback that receives the article component whose view was clicked.
 */
package bbc.mobile.news

interface ItemClickListener {

    fun onItemClick(component: ArticleComponent)

}
