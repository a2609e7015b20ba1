/*
 * Dagger bindings that assemble the read-state feature: a Room-backed repository built from the
 * app Context, and three use cases that share that repository while taking clock and sign-in
 * collaborators from the graph. Each use case provider takes ReadContentRepository as a parameter,
 * so the repository binding is resolved whenever any use case is requested.
 */
package uk.co.quarator.chrysalis.readstate.di

import android.content.Context

import dagger.Module
import dagger.Provides

import uk.co.quarator.chrysalis.readstate.data.ReadContentRoomRepository
import uk.co.quarator.chrysalis.readstate.data.room.database.ReadContentRoomDatabase
import uk.co.quarator.chrysalis.readstate.domain.CleanupOldReadContentUseCase
import uk.co.quarator.chrysalis.readstate.domain.CleanupOldReadContentUseCaseImpl
import uk.co.quarator.chrysalis.readstate.domain.GetCurrentUserReadContentUseCase
import uk.co.quarator.chrysalis.readstate.domain.GetReadContentUseCaseImpl
import uk.co.quarator.chrysalis.readstate.domain.MarkContentReadUseCase
import uk.co.quarator.chrysalis.readstate.domain.MarkContentReadUseCaseImpl
import uk.co.quarator.chrysalis.readstate.domain.ReadContentRepository
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.signin.SignInProvider

@Module
object ReadStateModule {

    @Provides
    fun provideReadContentRepository(context: Context): ReadContentRepository {
        // There is no scope annotation here, so each request for the repository runs this body and
        // constructs a new database object before taking its DAO.
        val dao = ReadContentRoomDatabase(context).readContentDao()
        return ReadContentRoomRepository(dao)
    }

    @Provides
    fun provideCleanupOldReadContentUseCase(
        readContentRoomRepository: ReadContentRepository,
        currentTime: CurrentTime
    ): CleanupOldReadContentUseCase {
        return CleanupOldReadContentUseCaseImpl(readContentRoomRepository, currentTime)
    }

    @Provides
    fun provideGetReadContentUseCase(
        readContentRoomRepository: ReadContentRepository,
        signInProvider: SignInProvider
    ): GetCurrentUserReadContentUseCase {
        return GetReadContentUseCaseImpl(readContentRoomRepository, signInProvider)
    }

    /**
     * Marking needs both the clock for the timestamp and sign-in for the user id; cleanup needs
     * only the clock, and reading needs only sign-in.
     */
    @Provides
    fun provideMarkContentReadUseCase(
        readContentRoomRepository: ReadContentRepository,
        currentTime: CurrentTime,
        signInProvider: SignInProvider
    ): MarkContentReadUseCase {
        return MarkContentReadUseCaseImpl(
            readContentRoomRepository,
            currentTime,
            signInProvider
        )
    }
}
