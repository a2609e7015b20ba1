package uk.co.quarator.chrysalis.core.service

/**
 * Holds the pages of the open article pagers, so that a pager and the screens of its pages share
 * each page's state: a pager registers under an id with its articles, pages are looked up by id or
 * position, fetched (as Rubik or app core content) and given their errors, and the pager is removed
 * when it closes.
 */
interface ArticlePagerService {
    fun registerPager(): String
    fun registerPager(pagerId: String)
    fun registerAllPages(pagerId: String, contentIds: Array<String>)
    fun pagerRemoved(pagerId: String)
    fun getArticleState(pagerId: String, articleId: String): ArticleState
    fun getArticleState(pagerId: String, position: Int): ArticleState
    fun fetchArticle(pagerId: String, articleId: String, isAppCoreArticle: Boolean = false)
    fun setErrorFor(pagerId: String, articleId: String, error: Throwable)
}
