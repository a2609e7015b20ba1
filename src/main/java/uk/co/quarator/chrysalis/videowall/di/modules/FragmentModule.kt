/*
 * Adds the video wall fragment to Dagger's multibound map of Fragment bindings, keyed by its
 * class.
 */
package uk.co.quarator.chrysalis.videowall.di.modules

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.videowall.ui.ChrysalisVideoWallFragment

@Module
internal interface FragmentModule {
    @Binds @IntoMap @FragmentKey(ChrysalisVideoWallFragment::class)
    fun bindChrysalisVideoWallFragment(fragment: ChrysalisVideoWallFragment): Fragment
}
