/*
 * Declares a Dagger module that adds nothing beyond the IndexModule it includes.
 */
package uk.co.quarator.chrysalis.index.di.modules

import dagger.Module

@Module(includes = [IndexModule::class])
object UkIndexModule
