/*
 * Hosts an article screen that has a loader view model fetch content, then shows an app-core,
 * native or web child fragment depending on the state it emits. onViewCreated reads the ids from
 * the arguments, observes state, registers a page view and starts the fetch. Each emitted state
 * goes through render, which toggles the spinner, error view and container and adds the matching
 * child. Child messages arrive through the message receiver: share payloads are stored in the view
 * model, and navigate messages become nav directions. InvalidateShareState goes to the parent
 * after each payload update and each render.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import javax.inject.Named
import kotlin.reflect.KClass
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.databinding.FragmentWebOrNativeBinding
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory
import uk.co.quarator.chrysalis.article.ui.appcorearticle.AppCoreArticleFragment
import uk.co.quarator.chrysalis.article.ui.nativearticle.NativeArticlePageFragment
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.InvalidateShareState
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.messaging.NavigateMessage
import uk.co.quarator.chrysalis.core.messaging.UpdateShareProviderPayload
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.webbrowser.ui.webview.WebViewFragment
import uk.co.quarator.nswapps.corearch.DaggerViewModelFactoryProvider

class ArticleNativeOrWebFragment @Inject constructor(
    @Named("Article")
    override val viewModelFactory: ViewModelFactory,
    private val directionsMapperFactory: ArticleDirectionsMapperFactory,
) : Fragment(), MessageHandlingFragment, DaggerViewModelFactoryProvider {

    override val messageReceiver: FragmentMessageReceiver =
        FragmentMessageReceiver(this)

    private lateinit var binding: FragmentWebOrNativeBinding

    private val articleViewModel: ArticleLoaderViewModel by viewModels { viewModelFactory }

    init {
        // Handlers are registered at construction, so they exist before any child fragment is
        // added and can send messages.
        messageReceiver.setReceiverFor<UpdateShareProviderPayload>(::handleUpdateShareProviderPayload)
        messageReceiver.setReceiverFor<NavigateMessage>(::handleNavigateMessage)
    }

    private fun handleUpdateShareProviderPayload(message: UpdateShareProviderPayload) {
        articleViewModel.onUpdateShareProviderPayload(message)
        // The parent is told to refresh its share state once the view model holds the new payload.
        messageReceiver.forwardMessageToParent(InvalidateShareState)
    }

    private fun handleNavigateMessage(message: NavigateMessage) {
        // The link is mapped using the current content id as its source. If the mapper returns
        // null, or a result with no navDirections, the message is silently ignored.
        directionsMapperFactory.create(sourceId = articleViewModel.contentId)
            .map(message.link, null)?.navDirections?.let { findNavController().navigate(it) }
    }

    private fun render(viewContract: ViewContract) {
        val isSpinnerVisible = viewContract is ViewContract.Loading
        val isErrorVisible = viewContract is ViewContract.Error
        val isRubikDataReady = viewContract is ViewContract.FetchedRubik
        val isAppCoreDataReady = viewContract is ViewContract.FetchedAppCore
        val isResolvedLinkReady = viewContract is ViewContract.ResolvedLink
        binding.articleProgress.visibility = if (isSpinnerVisible) View.VISIBLE else View.GONE
        binding.articleErrorView.visibility = if (isErrorVisible) View.VISIBLE else View.GONE
        // The container is shown for any of the three ready states. Loading, Error and any other
        // state hide it.
        binding.container.visibility =
            if (isRubikDataReady || isAppCoreDataReady || isResolvedLinkReady) View.VISIBLE else View.GONE
        when (viewContract) {
            is ViewContract.FetchedAppCore -> {
                addChildFragmentOfClass(AppCoreArticleFragment::class)
            }
            is ViewContract.FetchedRubik -> {
                addChildFragmentOfClass(NativeArticlePageFragment::class)
            }
            is ViewContract.ResolvedLink -> {
                with(articleViewModel) {
                    // Telemetry is sent on every render of a ResolvedLink state. This happens even
                    // when showChildFragment later finds the web child already present and adds
                    // nothing.
                    sendWebFallbackTelemetryEvent(
                        uri = viewContract.uri,
                        trackers = viewContract.trackers
                    )
                }
                val fragment = WebViewFragment.newInstance(
                    viewContract.uri,
                    articleViewModel.resourceId
                )
                showChildFragment(
                    fragment = fragment,
                    type = ChildFragmentType.WEB,
                )
            }
            is ViewContract.Error -> {
                // Only NetworkError gets the network message. Every other Error subtype falls back
                // to the generic message.
                val errorMessage = when (viewContract) {
                    is ViewContract.Error.NetworkError -> R.string.error_network
                    else -> R.string.error_other
                }
                binding.articleErrorView.setErrorMessage(resources.getString(errorMessage))
            }
            else -> {}
        }

        // This runs for every state, including Loading and Error, not only when a child changes.
        messageReceiver.forwardMessageToParent(InvalidateShareState)
    }

    private fun showChildFragment(
        fragment: Fragment,
        type: ChildFragmentType,
    ) {

        // A commit after the state is saved would throw, and a detached fragment has no usable
        // child manager, so both cases add nothing.
        if (isStateSaved) return
        if (!isAdded) return

        // For example, content id "123" gives "ArticleChild-WEB-123". App-core and native children
        // both use NATIVE, so they share one tag and at most one of them is added per content id.
        val tag = "ArticleChild-$type-${articleViewModel.contentId}"
        val found = childFragmentManager.findFragmentByTag(tag)
        if (found == null) {
            with(childFragmentManager.beginTransaction()) {
                replace(R.id.container, fragment, tag)
                addToBackStack(tag)
                commit()
                // Running the transaction at once lets a later findFragmentByTag in the same pass
                // see the child.
                childFragmentManager.executePendingTransactions()
            }
        }
    }

    private enum class ChildFragmentType { WEB, NATIVE }

    private fun onRetryClicked(view: View) {
        // The refreshed result reaches the screen through the state observer, not through a return
        // value.
        articleViewModel.refresh()
    }

    private fun addChildFragmentOfClass(
        fragmentName: KClass<out Fragment>,
    ) {
        // Going through the fragment factory lets fragments with injected constructors be built.
        // qualifiedName is non-null for the named classes passed here.
        val fragment = childFragmentManager.fragmentFactory.instantiate(
            requireActivity().classLoader,
            fragmentName.qualifiedName!!
        ).apply {
            // The keys match those read in onViewCreated, so the child receives the same ids as
            // this fragment.
            arguments = bundleOf(
                "arg_content_id" to articleViewModel.contentId,
                "args_pager_id" to articleViewModel.pagerId,
                "resourceId" to articleViewModel.resourceId,
            )
        }
        showChildFragment(fragment = fragment, type = ChildFragmentType.NATIVE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWebOrNativeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, the observer stops when the view is destroyed. It is set up
        // before fetch, so the first state is rendered.
        articleViewModel.state.observe(viewLifecycleOwner, Observer(::render))
        // A missing content or pager id throws at once. A missing resourceId becomes an empty
        // string instead.
        val contentId = arguments?.getString("arg_content_id")
            ?: throw RuntimeException("Invalid article ID")
        val pagerId = arguments?.getString("args_pager_id")
            ?: throw RuntimeException("Invalid pager ID")
        val resourceId = arguments?.getString("resourceId").orEmpty()
        binding.articleErrorView.setRetryOnClickListener(::onRetryClicked)
        articleViewModel.registerPageView()
        articleViewModel.fetch(
            pagerId = pagerId,
            articleId = contentId,
            resourceId = resourceId,
        )
    }
}
