/*
 * Serves article and gallery requests in three steps: it resolves an article config from the
 * request id, fetches the response from the URL and fetch options that config names, and maps the
 * result through TrevorArticleMapper together with the same config. Both paths end in
 * singleOrError, so the chain must yield exactly one mapped item, and a config stream that
 * completes empty becomes an error.
 */
package bbc.mobile.news.trevorarticleinteractor

import bbc.mobile.news.trevorarticleinteractor.mapper.TrevorArticleMapper
import bbc.mobile.news.trevorarticleinteractor.model.TrevorArticleResponse
import io.reactivex.Single
import uk.co.quarator.colca.NoOptions
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.fetchNoOptions
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.articleinteractor.model.ArticleGalleryRequest
import uk.co.quarator.rubik.articleinteractor.model.ArticleGalleryResponse
import uk.co.quarator.rubik.articleinteractor.model.ArticleRequest
import uk.co.quarator.rubik.articleinteractor.model.ArticleResponse
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase

/**
 * Both repositories produce TrevorArticleResponse, so either source can feed the same mapper; only
 * the network one takes options from the config.
 */
class TrevorArticleInteractor(private val assetRepository: Repository<String, NoOptions, TrevorArticleResponse>,
                              private val networkRepository: Repository<String, FetchOptions, TrevorArticleResponse>,
                              private val configUseCase: ArticleConfigUseCase
) : ArticleUseCase {


    override fun fetchArticle(request: ArticleRequest): Single<ArticleResponse> = configUseCase.fetchArticleConfig(request.id)
            .flatMap {
                // Falls back to the bundled asset when the network fetch fails
                networkRepository.fetch(it.content.url, it.content.fetchOptions)
                        .onErrorResumeNext(assetRepository.fetchNoOptions(request.id))
                        .map { response ->
                            TrevorArticleMapper.mapArticleResponse(response, it)
                        }
            }.singleOrError()


    override fun fetchArticleGallery(request: ArticleGalleryRequest): Single<ArticleGalleryResponse> =
            configUseCase.fetchArticleConfig(request.id)
                    .flatMap {
                        // Unlike fetchArticle, this path has no asset fallback, so a network
                        // failure reaches the subscriber as an error.
                        networkRepository.fetch(it.content.url, it.content.fetchOptions)
                                .map { response ->
                                    TrevorArticleMapper.mapArticleGalleryResponse(request.indexId, response, it)
                                }
                    }.singleOrError()
}
