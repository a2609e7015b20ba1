/*
 * Binds Context to the injected FullScreenGalleryFragment's context. requireContext throws if the
 * fragment is detached when Dagger resolves it.
 */
package uk.co.quarator.rubik.articleui.di

import android.content.Context
import dagger.Module
import dagger.Provides
import uk.co.quarator.rubik.articleui.FullScreenGalleryFragment

@Module
object FullScreenGalleryFragmentModule {
    @Provides
    @JvmStatic
    fun provideFragmentContext(fragment: FullScreenGalleryFragment): Context =
        fragment.requireContext()
}
