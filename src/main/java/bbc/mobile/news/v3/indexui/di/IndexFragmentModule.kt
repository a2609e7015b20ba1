/*
 * Binds the hosting IndexFragment's Context into the graph; requireContext throws if the fragment
 * is not attached yet.
 */
package bbc.mobile.news.v3.indexui.di

import android.content.Context
import bbc.mobile.news.v3.indexui.IndexFragment
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
object IndexFragmentModule {
    @JvmStatic
    @Provides
    fun provideFragmentContext(fragment: IndexFragment): Context = fragment.requireContext()
}
