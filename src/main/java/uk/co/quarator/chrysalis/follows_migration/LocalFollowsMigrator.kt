/*
 * Moves locally stored follows to the remote follows service at most once, and only while both
 * migration config flags are on. migrate checks the flags, migrateIfEnabled checks the shared
 * hasMigrated flag, and then local follows are read, mapped to topics and uploaded through
 * FollowsManager. hasMigrated is set after a successful upload, when no follow maps, or when
 * reading local follows fails. A mapper or upload failure leaves it unset, so a later call tries
 * again.
 */
package uk.co.quarator.chrysalis.follows_migration

import uk.co.quarator.chrysalis.core.followsmigration.LDPFollow
import uk.co.quarator.chrysalis.core.followsmigration.LocalFollowsRepository
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.uas.follows.Follow
import uk.co.quarator.uas.follows.FollowsManager

class LocalFollowsMigrator(
    private val localRepository: LocalFollowsRepository,
    private val mapperFactory: suspend () -> Result<LDPToTopicMapper>,
    private val followsManager: FollowsManager,
    private val migrationState: MigrationState,
    private val appConfigUseCase: AppConfigUseCase
) {
    enum class MigrationResult {
        FOLLOWS_UPLOADED,
        FOLLOWS_NOT_UPLOADED,
    }

    /**
     * An upload failure is passed back as a failed Result, and the flag stays false.
     */
    private suspend fun uploadFollows(uasFollows: List<Follow>): Result<MigrationResult> =
        followsManager.addFollows(uasFollows).fold(
            onSuccess = {
                migrationState.hasMigrated = true
                Result.success(MigrationResult.FOLLOWS_UPLOADED)
            },
            onFailure = { error -> Result.failure(error) },
        )

    private fun completeWithNoFollows(): Result<MigrationResult> {
        migrationState.hasMigrated = true
        return Result.success(MigrationResult.FOLLOWS_NOT_UPLOADED)
    }

    /**
     * Reading local follows failed, yet the migration is still marked done, so it is never
     * retried.
     */
    private fun completeAfterLocalFailure(): Result<MigrationResult> {
        migrationState.hasMigrated = true
        return Result.success(MigrationResult.FOLLOWS_NOT_UPLOADED)
    }

    private suspend fun migrateLocalFollows(localFollows: List<LDPFollow>): Result<MigrationResult> {
        // A failed mapper gives success without setting hasMigrated, so the next migrate call
        // retries.
        val mapper = mapperFactory().getOrNull() ?: return Result.success(MigrationResult.FOLLOWS_NOT_UPLOADED)

        // Unmapped follows are dropped; three local follows with one mapping upload one.
        val uasFollows = localFollows
            .mapNotNull { mapper.map(it.value) }
            .map { it.toUasFollow() }

        return if (uasFollows.isNotEmpty()) {
            uploadFollows(uasFollows)
        } else {
            completeWithNoFollows()
        }
    }

    private suspend fun migrateIfEnabled(): Result<MigrationResult> =
        if (migrationState.hasMigrated) {
            Result.success(MigrationResult.FOLLOWS_NOT_UPLOADED)
        } else {
            localRepository.getFollows().fold(
                onSuccess = { localFollows -> migrateLocalFollows(localFollows) },
                onFailure = { completeAfterLocalFailure() },
            )
        }

    /**
     * With either flag off, nothing is read or changed, and the result is FOLLOWS_NOT_UPLOADED.
     */
    suspend fun migrate(): Result<MigrationResult> =
        if (appConfigUseCase.appConfig.myNewsMigrationEnabled &&
            appConfigUseCase.appConfig.myNewsUasActivityEnabled
        ) {
            migrateIfEnabled()
        } else {
            Result.success(MigrationResult.FOLLOWS_NOT_UPLOADED)
        }
}
