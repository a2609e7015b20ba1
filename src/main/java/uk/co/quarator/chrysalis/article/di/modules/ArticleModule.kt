/*
 * Empty Dagger module whose only job is to include ViewModelModule's bindings.
 */
package uk.co.quarator.chrysalis.article.di.modules

import dagger.Module

@Module(includes = [ViewModelModule::class])
object ArticleModule {
}
