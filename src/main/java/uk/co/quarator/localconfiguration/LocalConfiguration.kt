/*
 * Holds one mutable LocalConfig and publishes it through a BehaviorSubject that replays the latest
 * value to new subscribers. setCompactMode changes the object without emitting, so
 * notifyLocalConfigChange must follow for subscribers to be told.
 */
package uk.co.quarator.localconfiguration

import io.reactivex.subjects.BehaviorSubject
import uk.co.quarator.localconfiguration.model.LocalConfig

class LocalConfiguration(initialCompactMode: Boolean) {

    private var localConfig: LocalConfig = LocalConfig(
        isCompactMode = initialCompactMode
    )

    private val localConfigSubject = BehaviorSubject.createDefault(localConfig)

    val localConfigObservable
        get() = localConfigSubject

    fun notifyLocalConfigChange() {

        localConfigSubject.onNext(localConfig)
    }

    fun setCompactMode(compactMode: Boolean) {
        localConfig.isCompactMode = compactMode
    }
}
