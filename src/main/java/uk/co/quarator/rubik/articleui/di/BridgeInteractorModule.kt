/*
 * Rebinds the FetchContentUseCase qualified with @ArticleContentUseCase as the unqualified
 * FetchContentUseCase. Code that injects the plain type therefore receives the article variant.
 */
package uk.co.quarator.rubik.articleui.di

import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.ArticleContentUseCase

@Module
object BridgeInteractorModule {
    @Provides
    fun provideArticleBridgeInteractorModule(
        @ArticleContentUseCase fetchContentUseCase: FetchContentUseCase
    ): FetchContentUseCase = fetchContentUseCase
}
