/*
 * Tells Dagger how to build a LocalFollowsMigrator from injected dependencies. Its migration flag
 * is stored in preferences, and it gets a mapper built from Resources.
 */
package uk.co.quarator.chrysalis.mynews.di.modules

import android.content.res.Resources
import dagger.Module
import dagger.Provides
import uk.co.quarator.chrysalis.core.followsmigration.LocalFollowsRepository
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.follows_migration.LocalFollowsMigrator
import uk.co.quarator.chrysalis.follows_migration.PreferencesRepositoryMigrationState
import uk.co.quarator.chrysalis.follows_migration.localFileLDPToTopicMapper
import uk.co.quarator.uas.follows.FollowsManager

@Module
object LocalFollowsMigratorModule {
    /**
     * This binding has no scope, so each injection builds a new migrator. The mapper is passed as
     * a lambda, so localFileLDPToTopicMapper runs only when the migrator calls it.
     */
    @Provides
    fun provideLocalFollowsMigrator(
        resources: Resources,
        localFollowsRepository: LocalFollowsRepository,
        followsManager: FollowsManager,
        preferencesRepository: PreferencesRepository,
        appConfigUseCase: AppConfigUseCase
    ) = LocalFollowsMigrator(
        localFollowsRepository,
        { localFileLDPToTopicMapper(resources) },
        followsManager,
        PreferencesRepositoryMigrationState(preferencesRepository),
        appConfigUseCase
    )
}
