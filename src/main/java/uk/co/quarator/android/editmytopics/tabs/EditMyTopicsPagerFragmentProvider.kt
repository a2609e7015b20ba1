package uk.co.quarator.android.editmytopics.tabs

import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel

/**
 * Gives the fragments of the editor's tabs, in the order the tabs appear.
 */
interface EditMyTopicsPagerFragmentProvider {
    fun getFragmentFactorySet(tabOrder: List<EditMyTopicsViewModel.Tab>): EditMyTopicsPagerFragmentFactorySet
}
