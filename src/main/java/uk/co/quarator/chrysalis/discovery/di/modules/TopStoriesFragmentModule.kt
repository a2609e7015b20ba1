/*
 * Adds the five top stories tabs to a Fragment map keyed by class. Each fragment must be buildable
 * by the component that installs this module. The same key bound by another module in that
 * component fails the Dagger build.
 */
package uk.co.quarator.chrysalis.discovery.di.modules

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import uk.co.quarator.chrysalis.core.fragment.FragmentKey
import uk.co.quarator.chrysalis.discovery.ui.TopStoriesFragment
import uk.co.quarator.chrysalis.listenscreen.ListenFragment
import uk.co.quarator.chrysalis.popularsscreen.PopularFragment
import uk.co.quarator.chrysalis.topicsscreen.TopicsFragment
import uk.co.quarator.chrysalis.videosscreen.VideosFragment

/**
 * The bottom navigation tabs of the top stories graph, keyed by their class for its
 * AppFragmentFactory.
 */
@Module
internal interface TopStoriesFragmentModule {
    /**
     * TopStoriesFragment comes from this discovery package, while the other four tabs come from
     * their own screen packages.
     */
    @Binds @IntoMap @FragmentKey(TopStoriesFragment::class)
    fun bindTopStoriesFragment(fragment: TopStoriesFragment): Fragment

    @Binds @IntoMap @FragmentKey(ListenFragment::class)
    fun bindListenFragment(fragment: ListenFragment): Fragment

    @Binds @IntoMap @FragmentKey(VideosFragment::class)
    fun bindVideosFragment(fragment: VideosFragment): Fragment

    @Binds @IntoMap @FragmentKey(TopicsFragment::class)
    fun bindTopicsFragment(fragment: TopicsFragment): Fragment

    @Binds @IntoMap @FragmentKey(PopularFragment::class)
    fun bindPopularFragment(fragment: PopularFragment): Fragment
}
