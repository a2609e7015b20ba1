/*
 * Serves one page per fragment factory, calling the factory at a page's position each time the
 * pager asks for a fragment; setFragments replaces the factories and refreshes every page.
 */
package uk.co.quarator.android.editmytopics.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The editor's tab pages, one per factory of the set, in its order.
 */
class EditMyTopicsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private var fragmentFactories: List<() -> Fragment> = emptyList()

    @Suppress("NotifyDataSetChanged")
    fun setFragments(fragmentFactorySet: EditMyTopicsPagerFragmentFactorySet) {
        fragmentFactories = fragmentFactorySet.fragmentFactories
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = fragmentFactories.size

    override fun createFragment(position: Int): Fragment = fragmentFactories[position]()
}
