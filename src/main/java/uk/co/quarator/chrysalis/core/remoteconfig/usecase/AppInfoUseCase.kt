/*
 * Hands out the remote config's app information as the model AppInfo type.
 */
package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import uk.co.quarator.chrysalis.core.remoteconfig.model.AppInfo

interface AppInfoUseCase {
    fun getRemoteConfig(): AppInfo
}
