/*
 * Passes the shared configuration stream through to callers of LocalConfigUseCases; subscribers
 * get the subject-backed observable and receive the current value first.
 */
package uk.co.quarator.localconfiguration

import io.reactivex.Observable
import uk.co.quarator.localconfiguration.model.LocalConfig
import uk.co.quarator.localconfiguration.usecase.LocalConfigUseCases

class LocalConfigInteractor(
    private val localConfiguration: LocalConfiguration
) : LocalConfigUseCases {

    override fun fetchLocalConfig(): Observable<LocalConfig> {
        return localConfiguration.localConfigObservable
    }

}
