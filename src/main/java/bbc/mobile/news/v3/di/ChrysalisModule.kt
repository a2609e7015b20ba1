/*
 * Supplies Chrysalis mode switching and Firebase Remote Config. The mode switch is always an
 * AlwaysOnModeSwitch singleton. ForcedMigrationTracker is bound to SharedPrefsModeSwitch through
 * the nested Bindings interface, which the outer module includes because Dagger's @Binds needs an
 * abstract method. The app-config use case wraps the singleton FirebaseRemoteConfig.
 */
package bbc.mobile.news.v3.di

import bbc.mobile.news.v3.chrysalis.ForcedMigrationTracker
import bbc.mobile.news.v3.chrysalis.SharedPrefsModeSwitch
import bbc.mobile.news.v3.firebase.remoteconfig.AppConfigUseCase
import bbc.mobile.news.v3.firebase.remoteconfig.GetAppConfigUseCase
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import uk.co.quarator.chrysalis.core.feature.AlwaysOnModeSwitch
import uk.co.quarator.chrysalis.core.feature.ChrysalisModeSwitch

@Module(includes = [ChrysalisModule.Bindings::class])
object ChrysalisModule {
    @Provides
    @JvmStatic
    @Singleton
    fun provideModeSwitch(): ChrysalisModeSwitch =
        AlwaysOnModeSwitch()

    @Provides
    @Singleton
    fun bindAppConfigUseCase(remoteConfig: FirebaseRemoteConfig): AppConfigUseCase = GetAppConfigUseCase(remoteConfig)

    /**
     * Firebase.remoteConfig returns the instance for the default Firebase app.
     */
    @Provides
    @Singleton
    fun provideRemoteConfig(): FirebaseRemoteConfig = Firebase.remoteConfig

    @Module
    interface Bindings {
        @Binds
        fun bindsForcedMigrationTracker(modeSwitch: SharedPrefsModeSwitch): ForcedMigrationTracker
    }
}
