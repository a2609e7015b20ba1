/*
 * Rebinds the FetchContentUseCase qualified by @IndexContentUseCase as the unqualified
 * FetchContentUseCase, so plain injections receive the index implementation.
 */
package bbc.mobile.news.v3.indexui.di

import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.IndexContentUseCase

@Module
object BridgeInteractorModule {
    @Provides
    fun provideArticleBridgeInteractorModule(
        @IndexContentUseCase fetchContentUseCase: FetchContentUseCase
    ): FetchContentUseCase = fetchContentUseCase
}
