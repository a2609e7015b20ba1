/*
 * Declares an empty Dagger module that other index modules include.
 */
package uk.co.quarator.chrysalis.index.di.modules

import dagger.Module

@Module
object IndexModule
