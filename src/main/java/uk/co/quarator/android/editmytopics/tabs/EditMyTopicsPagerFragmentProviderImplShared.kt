package uk.co.quarator.android.editmytopics.tabs

import androidx.fragment.app.Fragment
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel

/**
 * The editor's tabs as this module's own fragments, which find the shared view model through
 * their parent fragment. Each factory call builds a new fragment.
 */
class EditMyTopicsPagerFragmentProviderImplShared : EditMyTopicsPagerFragmentProvider {

    override fun getFragmentFactorySet(tabOrder: List<EditMyTopicsViewModel.Tab>) =
        EditMyTopicsPagerFragmentFactorySet(
            tabOrder.map { tab ->
                when (tab) {
                    EditMyTopicsViewModel.Tab.FOLLOWING -> { -> FollowingFragment() as Fragment }
                    EditMyTopicsViewModel.Tab.SUGGESTIONS -> { -> SuggestionsFragment() as Fragment }
                }
            }
        )
}
