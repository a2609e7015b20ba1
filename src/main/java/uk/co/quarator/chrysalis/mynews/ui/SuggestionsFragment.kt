/*
 * Hosts the suggestions tab the same way the following tab is hosted: onCreateView inflates
 * FragmentSuggestionsBinding, wraps it in a SuggestionsView and hands that with the
 * activity-scoped EditMyTopicsViewModel to a new SuggestedTopicsController. Because the view model
 * belongs to the activity, both tabs work on one shared state, while each controller is dropped
 * when its view is destroyed.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.databinding.FragmentSuggestionsBinding
import uk.co.quarator.android.editmytopics.suggestionstab.SuggestedTopicsController
import uk.co.quarator.android.editmytopics.suggestionstab.SuggestionsView
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory

/**
 * Needs the factory passed in, so it is built by EditMyTopicsPagerFragmentProviderImpl rather than
 * a no-argument constructor.
 */
class SuggestionsFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory
) : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; a recreated view gets a fresh controller.
     */
    private var suggestedTopicsController: SuggestedTopicsController? = null

    // Shared with the host activity
    private val viewModel by activityViewModels<EditMyTopicsViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSuggestionsBinding.inflate(layoutInflater, container, false)

        suggestedTopicsController = SuggestedTopicsController(viewModel, SuggestionsView(binding))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view; a later onCreateView builds a new one.
        suggestedTopicsController = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also released when the fragment is destroyed.
        suggestedTopicsController = null
    }
}
