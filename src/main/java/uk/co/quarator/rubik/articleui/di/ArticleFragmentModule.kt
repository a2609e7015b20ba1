/*
 * Supplies the injected ArticleFragment's Context to Dagger. requireContext throws unless the
 * fragment is attached when injection runs.
 */
package uk.co.quarator.rubik.articleui.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.articleui.ArticleFragment

@Module
object ArticleFragmentModule {
    @Provides
    @JvmStatic
    fun provideFragmentContext(fragment: ArticleFragment): Context =
        fragment.requireContext()
}
