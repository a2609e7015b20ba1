/*
 * Shows a daily briefing as a full-height bottom sheet holding a paged ViewPager2. It fetches
 * content through a view model scoped to the nav graph and renders each load state that view model
 * emits. onViewCreated sets up the pager, then the click listeners and the fetch, then the sheet
 * behaviour. Fetched items are wrapped with a start slate, built from remote config plus the
 * formatted last-updated date, and an end slate. Closing by the close button, by dragging down or
 * by the sheet hiding all go through hideBottomSheet, which tints the sheet and triggers back
 * navigation.
 */
package uk.co.quarator.chrysalis.dailybriefing.ui

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.listener.DebounceOnClickListener
import uk.co.quarator.chrysalis.core.remoteconfig.model.AppConfig
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.dailybriefing.DailyBriefingAdapter
import uk.co.quarator.chrysalis.dailybriefing.FadeInAndOutPageTransformer
import uk.co.quarator.chrysalis.dailybriefing.R
import uk.co.quarator.chrysalis.dailybriefing.databinding.FragmentDailyBriefingBinding
import uk.co.quarator.chrysalis.dailybriefing.model.DailyBriefingModel
import uk.co.quarator.chrysalis.dailybriefing.model.EndSlateViewModel
import uk.co.quarator.chrysalis.dailybriefing.model.LoadState
import uk.co.quarator.chrysalis.dailybriefing.model.StartSlateViewModel
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryFragmentDirections
import uk.co.quarator.chrysalis.views.indicator.getRecyclerView
import uk.co.quarator.rubik.plugin.util.visibleWhen

/**
 * With constructor injection and no no-argument constructor, a custom FragmentFactory has to
 * create this fragment. useCase is read during construction to set appConfig.
 */
class DailyBriefingFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val trackingService: TrackingService,
    private val useCase: AppConfigUseCase
) : Fragment() {
    companion object {
        /**
         * Duration in milliseconds passed to startTransition in applyTransition, so the red tint
         * fades in over 10 ms.
         */
        const val ANIMATION_SPEED_MILLIS = 10

        /**
         * Full weekday name, day of month without padding and full month name, for example
         * "Tuesday, 4 March" in an English locale.
         */
        const val DATE_PATTERN = "EEEE, d MMMM"

        /**
         * Puts the formatted date on its own line under the start slate subtitle.
         */
        const val SUBTITLE_SEPARATOR = "\n"
    }

    /**
     * Scoped to daily_briefing_graph, so every destination in that graph shares one instance built
     * by the injected factory.
     */
    private val viewModel: DailyBriefingViewModel by navGraphViewModels(R.id.daily_briefing_graph) { viewModelFactory }
    /**
     * Read once when the fragment is constructed and then reused by both slate builders.
     */
    private val appConfig: AppConfig = useCase.appConfig

    /**
     * Assigned in setupBottomSheet. Reading it before onViewCreated has run throws.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    private val args: DailyBriefingFragmentArgs by navArgs()
    private var _binding: FragmentDailyBriefingBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Any access outside that window throws
     * a NullPointerException.
     */
    private val binding: FragmentDailyBriefingBinding get() = _binding!!
    /**
     * Created once per fragment instance, so it is reused if the view is recreated.
     */
    private val adapter: DailyBriefingAdapter by lazy { DailyBriefingAdapter(this, trackingService) }
    /**
     * Built on first use from the config title and subtitle, and the same instance is appended on
     * every fetch.
     */
    private val endSlate: EndSlateViewModel by lazy { buildEndSlate() }
    /**
     * Format string filled by updateIndicatorDescription with the page number and the page count.
     */
    private val startSlateDescription: String by lazy { getString(R.string.indicator_start_slate_content_description) }
    private val indicatorDescription: String by lazy { getString(R.string.indicator_content_description) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDailyBriefingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold views after they are
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager gets its adapter before setupListeners starts observing and fetching.
        setupViewPager()
        setupListeners()
        setupBottomSheet()

        // Retry fetches the same url again. The resulting states arrive through the collector
        // started in observeLoadState.
        binding.dailyBriefingErrorView.setRetryOnClickListener {
            viewModel.fetchData(args.url)
        }

        // Runs on every view creation, so a recreated view checks the intent again.
        checkNotificationReferrer()
    }

    private fun buildEndSlate() = EndSlateViewModel(
        appConfig.dailyBriefing.endSlateTitle,
        appConfig.dailyBriefing.endSlateSubtitle
    )

    private fun checkNotificationReferrer() {
        // Only a "referer" extra equal to "notification" is tracked. A missing extra skips
        // tracking.
        requireActivity().intent.getStringExtra("referer")?.let {
            if (it == "notification") {
                trackNotificationTap()
            }
        }
    }

    private fun trackNotificationTap() {
        val eventMap = mapOf(
            "action_type" to "notification-tap",
            "action_name" to "daily-briefing"
        )
        trackingService.trackUserActionAtiV2(eventMap)
    }


    private fun setupViewPager() {
        with(binding) {
            dailyBriefingViewpager.adapter = adapter
            // getRecyclerView may return null, in which case the scroll tweaks are skipped.
            dailyBriefingViewpager.getRecyclerView()?.run {
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            dailyBriefingViewpager.setPageTransformer(FadeInAndOutPageTransformer())
            dailyBriefingViewpager.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val isFirstPage = position <= 0
                    // With 5 items, position 4 is the last page. With no items, size - 1 is -1, so
                    // every position counts as last and the right arrow hides.
                    val isLastPage = position >= adapter.items.size - 1

                    dailyBriefingTapNavLeft.visibility =
                        if (isFirstPage) View.INVISIBLE else View.VISIBLE

                    dailyBriefingTapNavRight.visibility =
                        if (isLastPage) View.INVISIBLE else View.VISIBLE

                    updateIndicatorDescription()

                    // Posted so the focus event runs after the current work finishes, once the
                    // description above has been updated.
                    dailyBriefingViewpager.post {
                        announceIndicator(isFirstPage, this@with)
                    }
                }

                private fun announceIndicator(
                    isFirstPage: Boolean,
                    binding: FragmentDailyBriefingBinding
                ) {
                    // The first page is not announced. Later pages move accessibility focus to the
                    // indicator.
                    if (!isFirstPage) {
                        binding.dailyBriefingIndicator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    }
                }
            })

            dailyBriefingIndicator.attachTo(dailyBriefingViewpager)
        }
    }

    private fun updateIndicatorDescription() {
        with(binding) {
            // During onPageSelected, currentItem already equals the selected position.
            val descriptionResource = if (dailyBriefingViewpager.currentItem == 0) {
                startSlateDescription
            } else {
                indicatorDescription
            }
            // On the third of seven pages, the placeholders receive 3 and 7.
            dailyBriefingIndicator.contentDescription = String.format(
                descriptionResource,
                dailyBriefingViewpager.currentItem + 1,
                adapter.itemCount
            )
        }
    }

    /**
     * Returns the Job from fetchData. onViewCreated ignores it.
     */
    private fun setupListeners(): Job {
        with(binding) {
            dailyBriefingClose.setOnClickListener(DebounceOnClickListener {
                // Evaluated when the button is tapped, so the tracked label matches the page shown
                // at that moment.
                trackClose(isEndSlate = isLastPage(this))
                hideBottomSheet(dbBottomSheet)
            })
            dailyBriefingTapNavLeft.setOnClickListener(DebounceOnClickListener {
                dailyBriefingViewpager.previousPage()
            })
            dailyBriefingTapNavRight.setOnClickListener(DebounceOnClickListener {
                dailyBriefingViewpager.nextPage()
            })
        }

        observeLoadState()
        return viewModel.fetchData(args.url)
    }

    private fun setupBottomSheet() {
        behavior = BottomSheetBehavior.from(binding.dbBottomSheet)
        with(behavior) {
            // The sheet starts expanded. Its peek height is the full screen height, it can be
            // hidden, and skipCollapsed sends a downward drag straight to hidden instead of
            // stopping at a collapsed state.
            state = BottomSheetBehavior.STATE_EXPANDED
            peekHeight = Resources.getSystem().displayMetrics.heightPixels
            isHideable = true
            skipCollapsed = true

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Makes hideBottomSheet run at most once from this callback, because both onSlide
                // and onStateChanged can trigger it.
                private var closing = false

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN && !closing) {
                        closing = true
                        hideBottomSheet(bottomSheet)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // slideOffset runs from 0 when collapsed to -1 when hidden. Once the sheet is
                    // dragged past halfway to hidden, it closes without waiting for the drag to
                    // settle.
                    if (slideOffset < -0.5 && !closing) {
                        closing = true
                        hideBottomSheet(bottomSheet)
                    }
                }
            })
        }
    }

    private fun observeLoadState(): Job {
        // The view lifecycle scope cancels collection when the view is destroyed, so binding is
        // only touched while it is non-null.
        return viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collectLatest { loadState ->
                renderLoadState(loadState)
                when (loadState) {
                    is LoadState.Fetched -> {
                        // The list is rebuilt on each fetch. For example, 3 stories become 5
                        // pages: start slate, 3 stories, end slate.
                        adapter.items = loadState.data.prependStartSlate(loadState.lastUpdated)
                            .appendEndSlate()
                    }
                    // Loading visibility is handled in renderLoadState
                    is LoadState.Loading -> Unit
                    is LoadState.Error -> binding.dailyBriefingErrorView.run {
                        // Shows the same fixed message whatever the error was.
                        setErrorMessage(this@DailyBriefingFragment.getString(R.string.error_state_message))
                    }
                    is LoadState.ResolvedLink -> {
                        val direction =
                            DiscoveryFragmentDirections.actionDiscoveryFragmentToWebviewGraph(
                                loadState.uri
                            )
                        // The briefing destination is popped first, so the web view replaces it on
                        // the back stack.
                        findNavController().popBackStack()
                        findNavController().navigate(direction)
                    }
                }
            }
        }
    }

    private fun renderLoadState(loadState: LoadState) {
        // At most one flag is true. ResolvedLink leaves all three false, which hides the loader,
        // pager and error view but shows the close button.
        val isLoading = loadState is LoadState.Loading
        val hasError = loadState is LoadState.Error
        val isLoaded = loadState is LoadState.Fetched
        binding.run {
            dailyBriefingLoadingView.visibility = visibleWhen(isLoading)
            dailyBriefingViewpager.visibility = visibleWhen(isLoaded)
            dailyBriefingErrorView.visibility = visibleWhen(hasError)
            dailyBriefingClose.visibility = visibleWhen(!isLoading)
        }
    }

    /**
     * The start slate subtitle is the config subtitle, a newline, then the date, for example the
     * subtitle followed by "Tuesday, 4 March" on the next line.
     */
    private fun List<DailyBriefingModel>.prependStartSlate(lastUpdated: Long): List<DailyBriefingModel> {
        val dateUpdated = formatDate(lastUpdated)
        val subtitleWithDateUpdated =
            appConfig.dailyBriefing.startSlateSubtitle + SUBTITLE_SEPARATOR + dateUpdated
        return listOf<DailyBriefingModel>(
            StartSlateViewModel(
                appConfig.dailyBriefing.startSlateTitle,
                subtitleWithDateUpdated
            )
        ) + this
    }

    private fun List<DailyBriefingModel>.appendEndSlate(): List<DailyBriefingModel> {
        return this + endSlate
    }

    /**
     * Builds a new formatter on each call using the device's default locale. Date treats the value
     * as milliseconds since the epoch.
     */
    private fun formatDate(sometime: Long) = SimpleDateFormat(
        DATE_PATTERN,
        Locale.getDefault()
    ).format(Date(sometime))

    /**
     * Uses the same last-index rule as onPageSelected, so an empty list never matches a valid
     * page.
     */
    private fun isLastPage(binding: FragmentDailyBriefingBinding) =
        binding.dailyBriefingViewpager.currentItem == adapter.items.size - 1

    private fun hideBottomSheet(bottomSheet: View) {
        // The isAdded guard stops requireActivity and requireContext from throwing when a sheet
        // callback fires after the fragment is detached.
        if (isAdded) {
            applyTransition(bottomSheet)
            // Goes back through the activity's back dispatcher instead of hiding the sheet view
            // directly.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun applyTransition(bottomSheet: View) {
        // Fades from transparent to the red colour resource over the sheet's content.
        val colors = arrayOf(
            ColorDrawable(Color.TRANSPARENT),
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.chameleon_newsRed
                )
            )
        )
        val td = TransitionDrawable(colors)
        // Replaces any foreground the sheet already had.
        bottomSheet.foreground = td
        td.startTransition(ANIMATION_SPEED_MILLIS)
    }

    private fun trackClose(isEndSlate: Boolean) {
        val eventMap = mapOf(
            "action_type" to closeActionType(isEndSlate),
            "action_name" to "daily-briefing"
        )
        trackingService.trackUserActionAtiV2(eventMap)
    }

    /**
     * Labels a close on the end slate differently from a close on any other page.
     */
    private fun closeActionType(endSlate: Boolean): String {
        return if (endSlate) {
            "end-slate-closed"
        } else {
            "summary-card-closed"
        }
    }
}
