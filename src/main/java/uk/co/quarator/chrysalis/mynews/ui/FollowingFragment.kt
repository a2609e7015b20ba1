/*
 * Hosts the following tab: each onCreateView inflates the layout and builds a FollowingController
 * from the activity-scoped EditMyTopicsViewModel and a FollowingView over the binding. The
 * controller lives only as long as the view, and is cleared in onDestroyView and again in
 * onDestroy.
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
import uk.co.quarator.android.editmytopics.databinding.FragmentFollowingBinding
import uk.co.quarator.android.editmytopics.followingtab.FollowingController
import uk.co.quarator.android.editmytopics.followingtab.FollowingView
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory

/**
 * There is no no-argument constructor, so the fragment must be built by code that supplies the
 * factory, as EditMyTopicsPagerFragmentProviderImpl does.
 */
class FollowingFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory
) : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView; otherwise it holds the controller for the
     * current view.
     */
    private var followingController: FollowingController? = null

    // Shared with the host activity
    private val viewModel by activityViewModels<EditMyTopicsViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFollowingBinding.inflate(layoutInflater, container, false)

        // First access to viewModel here resolves it from the activity, giving the same instance
        // as the suggestions tab.
        followingController = FollowingController(viewModel, FollowingView(binding))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view; a later onCreateView builds a new one.
        followingController = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also released when the fragment is destroyed.
        followingController = null
    }
}
