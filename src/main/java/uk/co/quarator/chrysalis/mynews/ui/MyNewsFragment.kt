/*
 * Shows a personalised news feed whose screen state comes from MyNewsViewModel, rendering items
 * through a plugin-driven content view. The view model's state LiveData drives handleState, which
 * switches between progress, error and content views. A separate clicks stream drives navigation.
 * Plugin events feed item-click handling and tracking. Trackers are observed from attach time and
 * reported as page views to both the tracking and experiment services, while Rx subscriptions live
 * only as long as the view.
 */
package uk.co.quarator.chrysalis.mynews.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.android.topicupsellcomponent.legacy.TopicUpsellCellPlugin
import uk.co.quarator.chrysalis.core.fragment.TopScrollable
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.rubik.baseui.util.AnalyticsLifecycleOwner
import uk.co.quarator.rubik.baseui.util.RotationAwareObserver
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.chrysalis.mynews.databinding.FragmentMynewsBinding
import uk.co.quarator.chrysalis.mynews.model.ViewContract
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselContent
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.legacy.MyTopicsCarouselCellPlugin
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.TopicUpsell
import uk.co.quarator.rubik.plugin.CellPlugin
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.util.PluginProvider
import uk.co.quarator.rubik.uiaction.Action

class MyNewsFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val plugins: ContentCellPlugins,
    private val trackingService: TrackingService,
    private val optimizely: OptimizelyService
) : Fragment(), OnViewedListener, TopScrollable {
    private lateinit var binding: FragmentMynewsBinding
    /**
     * Built at construction so it already exists when onAttach registers the trackers observer,
     * before any view lifecycle is available.
     */
    private val lifecycleOwner = AnalyticsLifecycleOwner(this)
    private val disposables = CompositeDisposable()
    /**
     * Lazily created through the injected factory on first access, which happens in onAttach, and
     * scoped to this fragment so it outlives view recreation.
     */
    private val viewModel: MyNewsViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the layoutInflater property, which comes from onGetLayoutInflater below, so the
        // inflated views pick up the MyNews theme.
        binding = FragmentMynewsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Cloning the inflater into a ContextThemeWrapper applies the MyNews style to every view this
     * fragment inflates, without changing the host activity's theme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(ContextThemeWrapper(requireContext(), R.style.BBCNews_Chrysalis_MyNews))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered here rather than in onViewCreated because tracking must not depend on the
        // view lifecycle; onContentViewed receives the trackers.
        viewModel.trackers.observe(lifecycleOwner, RotationAwareObserver(this, ::onContentViewed))
    }

    override fun onResume() {
        super.onResume()
        // Pairs with prepareForRefreshOnNextResume, which navigateToEditMyNews calls before
        // opening the editor.
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed and never touch a
        // stale binding.
        viewModel.state.observe(viewLifecycleOwner, ::handleState)

        // Each onViewCreated adds a fresh subscription, and onDestroyView releases it.
        disposables.add(viewModel.clicks.subscribe(::navigateTo))

        // Providers are added to the shared plugin map before setPlugins reads it, and each
        // provider call builds a new plugin instance.
        plugins.delegatePlugins[TopicUpsell::class.java] = Provider<CellPlugin> { TopicUpsellCellPlugin() }
        plugins.delegatePlugins[MyTopicsCarouselContent::class.java] =
            Provider<CellPlugin> { MyTopicsCarouselCellPlugin() }
        MyTopicsCarouselContent::class.java to PluginProvider { MyTopicsCarouselCellPlugin() }

        with(binding.mynewsContent) {
            setPlugins(plugins.delegatePlugins)

            setErrorListener(::handleError)

            // Item clicks need routing logic, whereas track events go straight to the view model.
            onPluginEvent<PluginItemEvent.ItemClickEvent> { event -> handleItemClick(event) }
            onPluginEvent<PluginItemEvent.TrackEvent> { event -> viewModel.onTrackEvent(event) }
        }

        with(binding.myNewsToolbar) {
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Returning true consumes the menu click, and false leaves other items to
                    // default handling.
                    R.id.edit_mynews -> {
                        navigateToEditMyNews()
                        true
                    }
                    else -> false
                }
            }
        }
        ViewCompat.setAccessibilityHeading(binding.myNewsToolbar, true)

        with(binding.mynewsSwiperefresh) {
            setOnRefreshListener {
                // Both pull-to-refresh and the error retry button only request a fetch, and the
                // visible result arrives later through handleState.
                viewModel.fetch()
            }
        }

        with(binding.mynewsErrorView) {
            setRetryOnClickListener {
                viewModel.fetch()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable, because a disposed
        // CompositeDisposable would immediately dispose subscriptions added by the next
        // onViewCreated.
        disposables.apply { if (!isDisposed) clear() }
        binding.mynewsContent.tearDown()
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        // Runs for every trackers emission and sends a page view plus an experiment event each
        // time.
        trackingService.trackPageView(trackers)
        optimizely.sendEvent("mynews_page_view")
    }

    override fun scrollToTop() {
        // Jumps instantly, unlike smoothScrollToTop, which animates.
        binding.mynewsContent.scrollToPosition(0)
    }

    override fun smoothScrollToTop() {
        binding.mynewsContent.scrollToTop()
    }

    /**
     * Each state shows exactly one of content, error or progress, and always stops the
     * swipe-refresh spinner.
     */
    private fun handleState(viewContract: ViewContract) {
        when (viewContract) {
            is ViewContract.Fetched -> {
                binding.mynewsErrorView.hide()
                binding.mynewsProgress.hide()
                binding.mynewsSwiperefresh.isRefreshing = false

                with(binding.mynewsContent) {
                    render(viewContract.contentData)
                    show()
                }
            }
            is ViewContract.Error -> {
                binding.mynewsErrorView.show()
                binding.mynewsContent.hide()
                binding.mynewsProgress.hide()
                binding.mynewsSwiperefresh.isRefreshing = false
                binding.mynewsErrorView.setErrorMessage(
                    getString(viewContract.messageId))
            }
            is ViewContract.Loading -> {
                binding.mynewsProgress.show()
                binding.mynewsContent.hide()
                binding.mynewsErrorView.hide()
                binding.mynewsSwiperefresh.isRefreshing = false

                // Emptying the list means old items are not briefly visible when content is shown
                // again after loading.
                binding.mynewsContent.render(listOf())
            }
        }
    }

    private fun handleItemClick(itemClickEvent: PluginItemEvent.ItemClickEvent) {
        // The topic upsell card opens the My News editor instead of a content item
        if (itemClickEvent.payload.destination.uri == "mytopics.topicUpsell.action") {
            navigateToEditMyNews()
        } else {
            viewModel.onComponentClick(itemClickEvent)
            // The experiment event fires only for CARD clicks that carry payloads. For example, a
            // CARD click with an empty payload list still reaches onComponentClick but sends no
            // event.
            val hasCustomCardEvent = itemClickEvent.action == Action.CARD
            val isEmptyPayloads = itemClickEvent.payload.payloads.isEmpty()
            if (hasCustomCardEvent && !isEmptyPayloads) {
                optimizely.sendEvent("mynews_content_click")
            }
        }
    }

    private fun handleError(th: Throwable) {
        // Errors reported by the content view are passed to the view model.
        viewModel.handleError(th)
    }

    private fun navigateToEditMyNews() {
        // Called before navigating so the refresh request is already set when this fragment
        // resumes after the editor closes.
        viewModel.prepareForRefreshOnNextResume()
        findNavController().navigate(MyNewsFragmentDirections.actionMyNewsFragmentToEditMyNewsActivity())
    }

    private fun navigateTo(directions: NavDirections) {
        // Directions come from the view model's clicks stream.
        findNavController().navigate(directions)
    }

    companion object
}
