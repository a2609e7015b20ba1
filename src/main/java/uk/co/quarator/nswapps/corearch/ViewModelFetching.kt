/*
 * Gives fragments a view model built by an injected factory and passes it to a callback only while
 * the fragment is still added and has a view. The activity-scoped variant waits for the app's core
 * context. The fragment-scoped variant searches ancestor fragments for a factory, otherwise
 * falling back to the core context.
 */
package uk.co.quarator.nswapps.corearch

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

inline fun <reified VM : ViewModel> Fragment.getActivityScopedViewModel(noinline onSuccess: (VM) -> Unit) {
    (context?.applicationContext as? AppWithCoreContext)?.getContextWhenAvailable { coreAppContext ->
        activity?.let { activity ->
            val lazyViewModel = activity.viewModels<VM> { coreAppContext.viewModelFactory }
            // The context callback may arrive after detachment or view destruction, so the view
            // model is only created and delivered while both checks hold.
            if (isAdded && view != null) {
                onSuccess.invoke(lazyViewModel.value)
            }
        }
    }
}

inline fun <reified VM : ViewModel> Fragment.getFragmentScopedViewModel(noinline onSuccess: (VM) -> Unit) {
    // The walk starts at this fragment itself, so a fragment that provides a factory uses its own.
    var parentFragment: Fragment? = this
    while (parentFragment != null) {
        if (parentFragment is DaggerViewModelFactoryProvider) {
            val provider: DaggerViewModelFactoryProvider = parentFragment
            // The store comes from this fragment, not the provider, so the view model lives as
            // long as this fragment.
            val ownerProducer = { this }
            val lazyViewModel = createViewModelLazy(VM::class,
                { ownerProducer().viewModelStore },
                {
                    val owner = ownerProducer()
                    (owner as? HasDefaultViewModelProviderFactory)?.let { it.defaultViewModelCreationExtras }
                        ?: CreationExtras.Empty
                },
                { provider.viewModelFactory })
            if (isAdded && view != null) {
                onSuccess.invoke(lazyViewModel.value)
            }
            // Returning here skips the application-scope fallback below.
            return
        }
        parentFragment = parentFragment.parentFragment
    }

    // no ancestor fragment provides a view model factory, so delegate to application scope
    (context?.applicationContext as? AppWithCoreContext)?.getContextWhenAvailable { coreAppContext ->
        val lazyViewModel = viewModels<VM> { coreAppContext.viewModelFactory }
        if (isAdded && view != null) {
            onSuccess.invoke(lazyViewModel.value)
        }
    }
}
