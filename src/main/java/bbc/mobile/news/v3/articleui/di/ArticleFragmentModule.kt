/*
 * Supplies the ArticleFragment's Context to the graph; requireContext throws if the fragment is
 * not attached.
 */
package bbc.mobile.news.v3.articleui.di

import android.content.Context
import bbc.mobile.news.v3.articleui.ArticleFragment
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object ArticleFragmentModule {
    @Provides
    @JvmStatic
    fun provideFragmentContext(fragment: ArticleFragment): Context = fragment.requireContext()
}
