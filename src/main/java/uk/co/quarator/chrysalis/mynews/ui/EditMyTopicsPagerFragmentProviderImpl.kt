/*
 * Turns an ordered list of tabs into a matching list of fragment-building lambdas, wrapped in an
 * EditMyTopicsPagerFragmentFactorySet. Each lambda builds a new FollowingFragment or
 * SuggestionsFragment only when invoked, and both are given the same viewModelFactory.
 */
package uk.co.quarator.chrysalis.mynews.ui

import androidx.fragment.app.Fragment
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentFactorySet
import uk.co.quarator.android.editmytopics.tabs.EditMyTopicsPagerFragmentProvider
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory

/** Provides a list of fragment factories according to the order that the tabs should appear. */
class EditMyTopicsPagerFragmentProviderImpl(
    private val viewModelFactory: ViewModelFactory
) : EditMyTopicsPagerFragmentProvider {

    /**
     * The output keeps the input order, so [SUGGESTIONS, FOLLOWING] puts the suggestions factory
     * at index 0.
     */
    override fun getFragmentFactorySet(tabOrder: List<EditMyTopicsViewModel.Tab>) =
        EditMyTopicsPagerFragmentFactorySet(createFragmentFactories(tabOrder))

    private fun createFragmentFactories(tabOrder: List<EditMyTopicsViewModel.Tab>): List<() -> Fragment> =
        tabOrder.map {
            // The when is the lambda's value and has no else, so a new Tab value will not compile
            // until mapped here; duplicate tabs give duplicate factories and an empty order gives
            // an empty list.
            when (it) {
                EditMyTopicsViewModel.Tab.FOLLOWING -> createFollowingFactory()
                EditMyTopicsViewModel.Tab.SUGGESTIONS -> createSuggestionsFactory()
            }
        }

    private fun createFollowingFactory(): () -> Fragment = {
        createFollowingFragment()
    }

    private fun createFollowingFragment() = FollowingFragment(viewModelFactory)

    private fun createSuggestionsFactory(): () -> Fragment = {
        createSuggestionsFragment()
    }

    private fun createSuggestionsFragment() = SuggestionsFragment(viewModelFactory)
}
