/*
 * Supplies WorkManager with a delegating worker factory whose one registered delegate is
 * OfflineSyncWorkerFactory. That delegate gets the Rubik content fetch use case and a reference to
 * buildFeedUrls, which picks the feeds to sync from the app flavour.
 */
package uk.co.quarator.chrysalis.core.worker

import androidx.work.DelegatingWorkerFactory
import dagger.Reusable
import javax.inject.Inject
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.AppFlavour
import uk.co.quarator.chrysalis.core.feed.BuildFeedUrlUseCase
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.sync.factory.OfflineSyncWorkerFactory

@Reusable
class AppWorkerFactory @Inject constructor(
    fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val buildFeedUrlUseCase: BuildFeedUrlUseCase,
    private val appFlavour: AppFlavour
) : DelegatingWorkerFactory() {
    init {
        addFactory(
            OfflineSyncWorkerFactory(
                fetchRubikContentUseCase,
                ::buildFeedUrls
            )
        )
    }

    /**
     * Home is always first. Uk and unlisted flavours get Home only, Cymru, Mundo and Arabic add
     * Topics, and Russian and Hindi add Topics and Videos for three URLs.
     */
    private fun buildFeedUrls(): List<String> {
        val urls = when (appFlavour) {
            AppFlavour.Uk -> listOf(buildFeedUrlUseCase.build(Screen.Home))
            AppFlavour.Cymru, AppFlavour.Mundo, AppFlavour.Arabic -> listOf(
                buildFeedUrlUseCase.build(Screen.Home),
                buildFeedUrlUseCase.build(Screen.Topics)
            )
            AppFlavour.Russian, AppFlavour.Hindi -> listOf(
                buildFeedUrlUseCase.build(Screen.Home),
                buildFeedUrlUseCase.build(Screen.Topics),
                buildFeedUrlUseCase.build(Screen.Videos)
            )
            else -> listOf(buildFeedUrlUseCase.build(Screen.Home))
        }
        return urls
    }
}
