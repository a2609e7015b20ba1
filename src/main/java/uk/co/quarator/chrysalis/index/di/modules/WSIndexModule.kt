/*
 * Wires the topic-editing dependencies for the index screen. It provides a fixed follow provider
 * and a UASService built on a FollowsManager, which Dagger must find bound elsewhere in the
 * component.
 */
package uk.co.quarator.chrysalis.index.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowedItems
import uk.co.quarator.android.editmytopics.uas.FollowToUASFollowMapper
import uk.co.quarator.android.editmytopics.uas.UASService
import uk.co.quarator.android.editmytopics.uas.UASServiceImpl
import uk.co.quarator.uas.follows.FollowsManager

@Module(includes = [
    IndexModule::class
])
object WSIndexModule {

    @Provides
    @Named("FOLLOWING")
    fun provideFollowProvider(): EditMyTopicsFollowProvider {
        return object : EditMyTopicsFollowProvider {
            override suspend fun fetchFollowableTopics(): Result<FollowedItems> {
                return Result.success(FollowedItems(emptyList()))
            }
        }
    }

    @Provides
    fun provideUASService(followsManager: FollowsManager): UASService {
        return UASServiceImpl(followsManager, FollowToUASFollowMapper())
    }
}
