/*
 * Builds the Following tab's controller once its view exists, from an EditMyTopicsViewModel kept
 * in the parent fragment's ViewModelStore. The factory comes from the nearest ancestor fragment
 * that is a DaggerViewModelFactoryProvider, or else from the application's core context once that
 * is available. The controller is kept until the fragment is destroyed.
 */
package uk.co.quarator.android.editmytopics.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import uk.co.quarator.android.editmytopics.EditMyTopicsViewModel
import uk.co.quarator.android.editmytopics.R
import uk.co.quarator.android.editmytopics.databinding.FragmentFollowingBinding
import uk.co.quarator.android.editmytopics.followingtab.FollowingController
import uk.co.quarator.android.editmytopics.followingtab.FollowingView
import uk.co.quarator.nswapps.corearch.AppWithCoreContext
import uk.co.quarator.nswapps.corearch.DaggerViewModelFactoryProvider

class FollowingFragment : Fragment(R.layout.fragment_following) {

    /**
     * Set only after a view model is resolved; it stays null if there is no parent, no factory
     * source, or the parent is gone.
     */
    private var controller: FollowingController? = null

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the controller here drops this fragment's reference to it.
        controller = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent fragment there is no store to scope the view model to, so nothing is
        // built.
        val parent = parentFragment ?: return

        // Walk up the fragment hierarchy looking for a view model factory provider
        var f: Fragment? = parent
        // The search starts at the parent itself; if only the grandparent is a provider, its
        // factory is used, but the view model still lives in the parent's store.
        while (f != null) {
            val vmfp = f as? DaggerViewModelFactoryProvider
            if (vmfp != null) {
                val vmLazy: Lazy<EditMyTopicsViewModel> = parent.createViewModelLazy(
                    EditMyTopicsViewModel::class,
                    storeProducer = { parent.viewModelStore },
                    extrasProducer = {
                        (parent as? HasDefaultViewModelProviderFactory)
                            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
                    },
                    factoryProducer = { vmfp.viewModelFactory }
                )

                // The lazy is not yet resolved, so returning here creates no view model.
                if (!parent.isAdded || parent.view == null) return

                val vm = resolveViewModel(vmLazy)

                val binding = FragmentFollowingBinding.bind(view)
                val fView = FollowingView(binding)
                controller = FollowingController(vm, fView)
                // Returning skips the application fallback below.
                return
            }

            f = f.parentFragment
        }

        // No provider in the hierarchy: fall back to the application's core context
        val coreApp = parent.context?.applicationContext as? AppWithCoreContext ?: return
        coreApp.getContextWhenAvailable { coreContext ->
            val vmLazy: Lazy<EditMyTopicsViewModel> = parent.createViewModelLazy(
                EditMyTopicsViewModel::class,
                storeProducer = { parent.viewModelStore },
                extrasProducer = {
                    (parent as? HasDefaultViewModelProviderFactory)
                        ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
                },
                factoryProducer = { coreContext.viewModelFactory }
            )

            // When this callback runs is up to AppWithCoreContext, so the parent is checked again
            // at that point.
            if (!parent.isAdded || parent.view == null) return@getContextWhenAvailable

            val vm = resolveViewModel(vmLazy)

            val binding = FragmentFollowingBinding.bind(view)
            val fView = FollowingView(binding)
            controller = FollowingController(vm, fView)
        }
    }

    private fun resolveViewModel(vmLazy: Lazy<EditMyTopicsViewModel>): EditMyTopicsViewModel {
        // Reading value is the step that creates or fetches the view model from the parent's
        // store.
        return vmLazy.value
    }
}
