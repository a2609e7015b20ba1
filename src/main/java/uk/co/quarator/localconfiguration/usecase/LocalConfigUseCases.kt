package uk.co.quarator.localconfiguration.usecase

import io.reactivex.Observable
import uk.co.quarator.localconfiguration.model.LocalConfig

interface LocalConfigUseCases {

    /**
     * The device's local configuration, emitted again on each change.
     */
    fun fetchLocalConfig(): Observable<LocalConfig>
}
