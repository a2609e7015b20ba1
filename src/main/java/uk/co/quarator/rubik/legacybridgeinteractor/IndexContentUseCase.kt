package uk.co.quarator.rubik.legacybridgeinteractor

import javax.inject.Qualifier

/**
 * Qualifies the FetchContentUseCase that fetches index content through the legacy bridge.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IndexContentUseCase
