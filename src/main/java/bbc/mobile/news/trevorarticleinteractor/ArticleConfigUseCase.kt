package bbc.mobile.news.trevorarticleinteractor

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import io.reactivex.Observable

/**
 * The configuration an article is fetched with: its content endpoint and the policy's settings.
 */
interface ArticleConfigUseCase {
    fun fetchArticleConfig(id: String): Observable<ArticleConfig>
}
