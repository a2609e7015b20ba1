/*
 * Asynchronous article lookups. Each method takes a non-null request and returns a non-null RxJava
 * Single carrying one response: one method for an article, the other for an article gallery.
 */
package uk.co.quarator.rubik.articleinteractor.usecase;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.rubik.articleinteractor.model.ArticleGalleryRequest;
import uk.co.quarator.rubik.articleinteractor.model.ArticleGalleryResponse;
import uk.co.quarator.rubik.articleinteractor.model.ArticleRequest;
import uk.co.quarator.rubik.articleinteractor.model.ArticleResponse;

public interface ArticleUseCase {
    @NotNull
    Single<ArticleResponse> fetchArticle(@NotNull ArticleRequest articleRequest);

    @NotNull
    Single<ArticleGalleryResponse> fetchArticleGallery(
            @NotNull ArticleGalleryRequest galleryRequest);
}
