/*
 * Shows the suggestions tab by wrapping this fragment's layout in a SuggestedTopicsController
 * driven by an EditMyTopicsViewModel. The view model is scoped to the parent fragment, so the tab
 * shares it with anything else using that parent's scope. Its factory comes from the nearest
 * ancestor implementing DaggerViewModelFactoryProvider, or otherwise later from the application's
 * core context once ready.
 */
package uk.co.quarator.android.editmytopics.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.R
import uk.co.quarator.android.editmytopics.databinding.FragmentSuggestionsBinding
import uk.co.quarator.android.editmytopics.suggestionstab.SuggestedTopicsController
import uk.co.quarator.android.editmytopics.suggestionstab.SuggestionsView
import uk.co.quarator.nswapps.corearch.AppWithCoreContext
import uk.co.quarator.nswapps.corearch.DaggerViewModelFactoryProvider

internal class SuggestionsFragment : Fragment(R.layout.fragment_suggestions) {

    /**
     * Keeps the controller referenced while the fragment lives; set by bindController and cleared
     * in onDestroy.
     */
    private var topicsController: SuggestedTopicsController? = null

    override fun onDestroy() {
        super.onDestroy()
        topicsController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent fragment there is no scope for the shared view model, so the tab is left
        // unbound.
        val root = parentFragment ?: return

        // Walks up the fragment hierarchy to the first fragment that supplies a view model factory
        tailrec fun findViewModelFactoryProvider(f: Fragment?): DaggerViewModelFactoryProvider? =
            f as? DaggerViewModelFactoryProvider ?: f?.parentFragment?.let(::findViewModelFactoryProvider)

        // Without such a fragment, the factory comes from the application's core context once it is ready
        val provider = findViewModelFactoryProvider(root) ?: run {
            root.context?.applicationContext?.let { appContext ->
                if (appContext is AppWithCoreContext) {
                    // The callback may run after the view was torn down, which the check below
                    // guards against.
                    appContext.getContextWhenAvailable { context ->
                        val viewModel: EditMyTopicsViewModel by root.viewModels(factoryProducer = context::viewModelFactory)
                        if (root.isAdded && root.view != null) {
                            bindController(view, viewModel)
                        }
                    }
                }
            }
            // Returning null makes the block below skip, leaving binding to the callback.
            null
        }

        provider?.let {
            // The lazy delegate creates or fetches the view model only when it is read as the
            // argument to bindController.
            val viewModel: EditMyTopicsViewModel by root.viewModels(factoryProducer = provider::viewModelFactory)
            if (root.isAdded && root.view != null) {
                bindController(view, viewModel)
            }
        }
    }

    private fun bindController(fragmentView: View, viewModel: EditMyTopicsViewModel) {
        val binding = FragmentSuggestionsBinding.bind(fragmentView)
        // Each call replaces any controller from an earlier call.
        topicsController = SuggestedTopicsController(
            viewModel,
            SuggestionsView(binding)
        )
    }
}
