package uk.co.quarator.rubik.legacybridgeinteractor

import io.reactivex.Observable
import javax.inject.Inject
import uk.co.quarator.rubik.articleinteractor.model.ArticleGalleryRequest
import uk.co.quarator.rubik.articleinteractor.model.ArticleRequest
import uk.co.quarator.rubik.articleinteractor.model.ArticleResponse
import uk.co.quarator.rubik.articleinteractor.model.Metadata
import uk.co.quarator.rubik.articleinteractor.usecase.ArticleUseCase
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.legacybridgeinteractor.mapper.toContentResponse

/**
 * Implementation of {@link FetchContentUseCase} using {@link ArticleUseCase} by default, supports fetching an Article gallery when {@link Request.Options.fetchImagesOnly} is true
 */

class ArticleBridgeUseCase @Inject constructor(
        private val legacyArticleInteractor: ArticleUseCase): FetchContentUseCase {

    /**
     * Implementation of FetchContentUseCase, maps the {@link ArticleResponse} to {@link BaseResponse}.
     * If fetching the article image gallery is true in the {@link Request.Options}, then the article gallery is fetched and its images are wrapped in an {@link ArticleResponse}.
     * @param request The request.
     */
    override fun fetchContentItems(request: Request, options: Request.Options?): Observable<BaseResponse> {

        val articleRequest = ArticleRequest(request.id)
        // A null options, or a false or null fetchImagesOnly, falls through to the plain article
        // fetch. Only an explicit true fetches the gallery. Its images are wrapped with an empty
        // Metadata so both branches yield ArticleResponse and share one mapping.
        val article = if(options?.fetchImagesOnly == true) legacyArticleInteractor.fetchArticleGallery(ArticleGalleryRequest(request.id, options.selectedId)).map { ArticleResponse(it.images, Metadata()) } else legacyArticleInteractor.fetchArticle(articleRequest)

        // Both branches map through the same toContentResponse, then convert to Observable to meet
        // the FetchContentUseCase contract.
        return article.map(ArticleResponse::toContentResponse).toObservable()
    }

}
