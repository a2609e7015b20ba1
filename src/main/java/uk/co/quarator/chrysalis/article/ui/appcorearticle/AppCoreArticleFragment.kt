/*
 * Connects the app-core renderer to AppCoreArticleViewModel. onCreate starts the load using the
 * ids from the arguments. onCreateView hosts a Compose screen that reads state from the view model
 * and sends renderer events back to it, and onViewCreated passes each state to updateUIState.
 * Tracker reports are observed against AnalyticsLifecycleOwner, while pause and view teardown send
 * the leave and dwell events.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.publishing.newsapp.NewsRendererFactory
import uk.co.quarator.chrysalis.article.databinding.FragmentAppcoreArticleBinding
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver

/**
 * An article drawn by the app-core renderer. The article itself is fetched by the pager's article
 * service; this screen shows its state, reports its trackers once it is viewed, and checks on
 * every return whether the article is due a refresh.
 */
class AppCoreArticleFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
) : Fragment() {

    /**
     * Built lazily on first use with the injected factory and scoped to this fragment.
     */
    private val viewModel: AppCoreArticleViewModel by viewModels { viewModelFactory }

    /**
     * Tracker observation uses this owner rather than the fragment. It is told of visibility
     * changes in setUserVisibleHint.
     */
    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, so the observer is already in place when onCreate starts the
        // load.
        viewModel.topLevelTrackers.observe(
            analyticsLifecycleOwner,
            RotationAwareObserver(this) { trackers ->
                viewModel.trackChartBeatView(requireContext(), trackers)
                viewModel.trackOptimizelyPageViewEvent()
                viewModel.onContentViewed(trackers)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same arguments the native article page is given; a missing resourceId is empty.
        val articleId = arguments?.getString("arg_content_id") ?: throw RuntimeException("Missing article ID")
        // A load cannot start without both ids, so either one missing throws in onCreate.
        val pagerId = arguments?.getString("args_pager_id") ?: throw RuntimeException("Missing pager ID")
        viewModel.getDataFromService(pagerId, articleId, arguments?.getString("resourceId").orEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppcoreArticleBinding.inflate(inflater, container, false)
        // A new renderer is made for each view. Every event the rendered screen raises goes to
        // viewModel.onEvent.
        val renderer = NewsRendererFactory().renderer { event -> viewModel.onEvent(event) }
        binding.composeScreenContainer.apply {
            // Disposes the composition when the view's lifecycle ends, which matches onDestroyView
            // rather than the fragment's whole lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderer.theme.Apply {
                    AppCoreScreen(uiStateHolder = viewModel, renderer = renderer)
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner drops this observer with the view. Each state is turned into UI state
        // with the current context.
        viewModel.state.observe(viewLifecycleOwner) { state -> viewModel.updateUIState(state, requireContext()) }
        // Paired with "dwell-disposal" in onDestroyView, so the two mark the span in which the
        // view existed.
        viewModel.trackSearchAuditStep5("dwell-first-paint")
    }

    override fun onResume() {
        super.onResume()
        viewModel.considerRefreshingArticle()
    }

    override fun onPause() {
        super.onPause()
        viewModel.trackChartBeatLeaveView()
    }

    override fun onDestroyView() {
        viewModel.trackSearchAuditStep5("dwell-disposal")
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards the hint to the analytics owner that the tracker observer depends on.
        analyticsLifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }
}
