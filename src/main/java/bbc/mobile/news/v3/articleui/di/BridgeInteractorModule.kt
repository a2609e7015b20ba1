/*
 * Exposes the FetchContentUseCase bound under the ArticleContentUseCase qualifier as an
 * unqualified FetchContentUseCase, so plain injections receive that one.
 */
package bbc.mobile.news.v3.articleui.di

import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.ArticleContentUseCase

@Module
object BridgeInteractorModule {
    @Provides
    fun provideArticleBridgeInteractorModule(@ArticleContentUseCase fetchContentUseCase: FetchContentUseCase): FetchContentUseCase =
        fetchContentUseCase
}
