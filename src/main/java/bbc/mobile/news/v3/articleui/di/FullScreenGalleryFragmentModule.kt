/*
 * Supplies the FullScreenGalleryFragment's Context to its graph; requireContext throws if the
 * fragment is not attached.
 */
package bbc.mobile.news.v3.articleui.di

import android.content.Context
import bbc.mobile.news.v3.articleui.FullScreenGalleryFragment
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
internal object FullScreenGalleryFragmentModule {
    @Provides
    @JvmStatic
    fun provideFragmentContext(fragment: FullScreenGalleryFragment): Context = fragment.requireContext()
}
