/*
 * Supplies the headline feature's topic-navigation flag from the injected PreferencesRepository.
 */
package uk.co.quarator.chrysalis.core.di.modules

import javax.inject.Inject
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.plugin.cell.headline.chrysalis.HeadlineFeatureProvider

class HeadlineFeatureProviderImpl @Inject constructor(private val preferencesRepository: PreferencesRepository): HeadlineFeatureProvider {
    /**
     * This value is read once, when the instance is built, and the getter returns it from then on,
     * so a preference changed later is not seen by this instance.
     */
    private val topicEnabled = preferencesRepository.isTopicEnabled()
    override val topicNavigationEnabled: Boolean
        get() = topicEnabled
}
