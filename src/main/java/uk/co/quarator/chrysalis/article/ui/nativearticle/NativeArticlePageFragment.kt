/*
 * Shows one native article page: it reads the article and pager IDs from its arguments, asks the
 * view model to fetch the data, and renders each fetched state into the content view. Plugin
 * events from that view go to the view model, or to a byline bottom sheet for contributor items,
 * and links the view model emits are sent to the parent fragment as navigation messages. ChartBeat
 * and Optimizely calls run only while the analytics preference is on. Rx subscriptions made in
 * onViewCreated share one container that onDestroyView clears.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.chrysalis.article.databinding.FragmentChrysalisArticlePageBinding
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.messaging.FragmentMessageReceiver
import uk.co.quarator.chrysalis.core.messaging.MessageHandlingFragment
import uk.co.quarator.chrysalis.core.messaging.NavigateMessage
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.smp.SMPViewModelWrapper
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.core.userinteration.UserInteractionUseCase
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.rubik.baseui.ContentView
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.byline.bottomsheet.component.BylineBottomSheetFragment
import uk.co.quarator.rubik.content.BylineContributor
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * Every dependency comes through the injected constructor, so this fragment has to be built by
 * whatever supplies these arguments, not through a no-argument constructor.
 */
class NativeArticlePageFragment @Inject constructor(
    @Named("Article") private val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    chartBeatDelegate: ChartBeat,
    private val optimizelyService: OptimizelyService,
    private val preferencesRepository: PreferencesRepository,
    private val smpViewModelWrapper: SMPViewModelWrapper,
    private val searchAuditFlagService: SearchAuditFlagService
) : Fragment(),
    MessageHandlingFragment {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentChrysalisArticlePageBinding

    override val messageReceiver = FragmentMessageReceiver(this)

    /**
     * The tracker observer in onAttach is bound to this owner, and setUserVisibleHint feeds it the
     * fragment's visibility.
     */
    private val analyticsLifecycleOwner = AnalyticsLifecycleOwner(this)
    /**
     * This container is cleared, not disposed, in onDestroyView, so it can hold new subscriptions
     * when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * The view model is scoped to this fragment and built by the injected "Article" factory.
     */
    private val viewModel: NativeArticleViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    private val chartBeat = chartBeatDelegate

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The preference is read only once, at attach, so turning analytics on later registers no
        // observer until the fragment attaches again.
        if (preferencesRepository.isAnalyticsEnabled) {
            viewModel.topLevelTrackers.observe(
                analyticsLifecycleOwner,
                RotationAwareObserver(this) { trackers ->
                    chartBeat.trackView(requireContext(), trackers)
                    // Each tracker emission records a ChartBeat view, sends the Optimizely page
                    // events, and then tells the view model the content was viewed.
                    sendPageViewEvents()
                    viewModel.onContentViewed(trackers)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing article or pager ID throws and stops creation. A missing resource ID becomes
        // an empty string.
        val articleId = arguments?.getString("arg_content_id") ?: throw RuntimeException("Missing article ID")
        val pagerId = arguments?.getString("args_pager_id") ?: throw RuntimeException("Missing pager ID")
        val resourceId = arguments?.getString("resourceId").orEmpty()

        // The fetch runs in onCreate, so it happens once per fragment instance rather than each
        // time the view is rebuilt.
        viewModel.getDataFromService(pagerId, articleId, resourceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentChrysalisArticlePageBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The SMP wrapper is destroyed before the fragment's own teardown.
        smpViewModelWrapper.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dwell-disposal audit step is logged before subscriptions and the content view are
        // torn down.
        trackSearchAuditStep(action = "dwell-disposal")
        if (!disposables.isDisposed) {
            disposables.clear()
        }
        // The content view's plugin event subscriptions are released here.
        binding.articleContent.tearDown()
    }

    override fun onPause() {
        super.onPause()

        if (preferencesRepository.isAnalyticsEnabled) {
            // This pairs with the trackView call made when trackers are emitted.
            chartBeat.leaveCurrentView()
        }
        smpViewModelWrapper.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        smpViewModelWrapper.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding the observer to the view lifecycle removes it in onDestroyView. Only the
        // FetchedRubik state is rendered; every other state is ignored here.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { viewState ->
                if (viewState is ViewContract.FetchedRubik) {
                    binding.articleContent.render(viewState.contentData)
                }
            }
        )

        // The parent fragment handles navigation, so links are forwarded as messages rather than
        // opened here.
        viewModel.clicks.addSubscription { link: Link ->
            messageReceiver.forwardMessageToParent(NavigateMessage(link))
        }

        UserInteractionUseCase.onUserInteractionObservable.addSubscription { _: Unit ->
            if (preferencesRepository.isAnalyticsEnabled) {
                chartBeat.trackUserInteraction()
            }
        }

        with(binding.articleContent) {
            // The qualified this names the fragment's plugins inside the content view's scope.
            setPlugins(this@NativeArticlePageFragment.plugins.delegatePlugins)

            setErrorListener { throwable -> reportPresentationError(throwable) }

            adaptClick { event -> forwardComponentClick(event) }

            adaptTrackEvent { event -> forwardTrackEvent(event) }

            adaptContentEvent { event -> handleContentPluginEvent(event) }
        }
        // First paint is logged only after all content view listeners are in place.
        trackSearchAuditStep(action = "dwell-first-paint")
    }

    // The plugin event subscriptions belong to the content view's own disposables
    private fun ContentView.adaptClick(onClick: ((PluginItemEvent.ItemClickEvent) -> Unit)) {
        onPluginEvent<PluginItemEvent.ItemClickEvent>(onClick)
    }

    private fun ContentView.adaptTrackEvent(onTrackEvent: ((PluginItemEvent.TrackEvent) -> Unit)) {
        onPluginEvent<PluginItemEvent.TrackEvent>(onTrackEvent)
    }

    private fun ContentView.adaptContentEvent(onContentEvent: ((PluginItemEvent.ContentPluginItemEvent) -> Unit)) {
        onPluginEvent<PluginItemEvent.ContentPluginItemEvent>(onContentEvent)
    }

    private fun handleContentPluginEvent(event: PluginItemEvent.ContentPluginItemEvent) {
        val contentItem = event.contentItem
        // Only byline contributors get a response; any other content item event is dropped.
        when (contentItem) {
            is BylineContributor -> showBylineBottomSheet(contentItem)
        }
    }

    private fun reportPresentationError(error: Throwable) =
        viewModel.handlePresentationError(error)

    private fun forwardComponentClick(event: PluginItemEvent.ItemClickEvent) =
        viewModel.onComponentClick(event)

    private fun forwardTrackEvent(event: PluginItemEvent.TrackEvent) =
        viewModel.onTrackEvent(event)

    private fun showBylineBottomSheet(bylineContributor: BylineContributor) {
        val bottomSheetDialogFragment =
            BylineBottomSheetFragment.newInstance(bylineContributor)
        bottomSheetDialogFragment.onSocialHandleClickListener = { event ->
            handleSocialHandleClick(event)
        }
        // With no activity attached, the sheet is silently not shown.
        activity?.supportFragmentManager?.let { fragmentManager ->
            bottomSheetDialogFragment.show(fragmentManager, "BylineBottomSheetFragment")
        }
    }

    /**
     * Social handle taps in the sheet take the same route as component clicks on the page.
     */
    private fun handleSocialHandleClick(itemClickEvent: PluginItemEvent.ItemClickEvent) =
        viewModel.onComponentClick(itemClickEvent)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The analytics owner follows the visibility hint, which decides when tracker updates
        // reach the observer.
        analyticsLifecycleOwner.setUserVisibleHint(isVisibleToUser)
    }

    // Subscriptions are cleared when the view is destroyed
    private fun <T> Observable<T>.addSubscription(onNext: (T) -> Unit) {
        // Every subscription goes into the fragment's container, so it ends when the view is
        // destroyed.
        disposables.add(this.subscribe { onNext(it) })
    }
    private fun sendPageViewEvents() {
        // Each tracker emission sends both events, one after the other.
        optimizelyService.sendEvent("page_view")
        optimizelyService.sendEvent("page_view_topicchip_experiment")
    }

    private fun trackSearchAuditStep(action: String) {
        // Audit steps are recorded only while the search audit flag is enabled.
        if (searchAuditFlagService.isOptimizelySearchAuditEnabled) {
            viewModel.trackSearchAuditStep5(action)
        }
    }
}
