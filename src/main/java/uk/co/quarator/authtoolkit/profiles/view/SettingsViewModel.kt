/*
 * Holds the settings page URL from the profile dependencies and reports a settings-viewed stat
 * once, when the view model is created, through a reporter built lazily on its first use in init.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.lifecycle.ViewModel
import uk.co.quarator.authtoolkit.profiles.domain.ProfileDependencies
import uk.co.quarator.authtoolkit.profiles.reporting.AccountManagementStatReporter
import uk.co.quarator.authtoolkit.profiles.reporting.ProfilesStatReporter

class SettingsViewModel(dependencies: ProfileDependencies) : ViewModel() {

    val baseUrl = dependencies.settingsUrl

    private val statReporter: AccountManagementStatReporter by lazy { ProfilesStatReporter(null, dependencies.eventConsumerProvider.eventConsumer) }
    init {
        statReporter.reportSettingsViewed()
    }
}
