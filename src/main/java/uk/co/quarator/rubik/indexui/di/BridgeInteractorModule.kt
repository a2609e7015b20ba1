/*
 * Dagger binding that exposes the FetchContentUseCase qualified with @IndexContentUseCase as the
 * unqualified FetchContentUseCase.
 */
package uk.co.quarator.rubik.indexui.di

import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.IndexContentUseCase

@Module
object BridgeInteractorModule {

    @Provides
    fun provideArticleBridgeInteraactorModule(@IndexContentUseCase fetchContentUseCase: FetchContentUseCase): FetchContentUseCase {
        return fetchContentUseCase
    }
}
