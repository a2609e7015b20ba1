package uk.co.quarator.android.editmytopics.tabs

import androidx.fragment.app.Fragment

/**
 * One factory per tab, in tab order. Each call of a factory builds a new fragment.
 */
data class EditMyTopicsPagerFragmentFactorySet(
    val fragmentFactories: List<() -> Fragment>
)
