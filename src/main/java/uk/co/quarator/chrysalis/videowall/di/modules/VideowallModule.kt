/*
 * Groups the fragment, view model and player modules into one video wall module.
 */
package uk.co.quarator.chrysalis.videowall.di.modules

import dagger.Module

@Module(
    includes = [
        FragmentModule::class,
        ViewModelModule::class,
        PlayerModule::class
    ]
)
object VideowallModule
