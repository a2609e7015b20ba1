/*
 * Shows one vertical video inside a full-height bottom sheet, and closes the host activity once
 * that sheet is hidden. When the view is created, the fragment subscribes to the view model's
 * events, posts a fetch action sized to the screen, builds a fresh player and adapter, and
 * inflates the binding. Fetched data is narrowed to the single item at the navigation argument's
 * selected position and handed to the adapter. An error event shows the error view, whose retry
 * button posts the same fetch again. The player outlives the view and is stopped when a new one
 * replaces it or when the fragment is destroyed.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.rubik.plugin.ui.DefaultErrorLayout
import uk.co.quarator.chrysalis.core.accessibility.addClickAccessibilityDelegate
import uk.co.quarator.chrysalis.core.makeVisible
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.verticalvideo.R
import uk.co.quarator.chrysalis.verticalvideo.databinding.FragmentVerticalVideoExperienceBinding
import uk.co.quarator.chrysalis.verticalvideo.player.VerticalVideoPlayer
import uk.co.quarator.chrysalis.verticalvideo.ui.model.UIAction
import uk.co.quarator.chrysalis.verticalvideo.ui.model.UIEvent
import uk.co.quarator.chrysalis.verticalvideo.viewmodel.VerticalVideoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.mediaplayer.AVStatisticsProviderFactory
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig
import uk.co.quarator.smpan.stats.ui.UserInteractionStatisticsProvider

/**
 * With a non-empty injected constructor, the fragment can only be created by a fragment factory
 * that supplies these dependencies.
 */
class VerticalVideoFragment @Inject constructor(
    viewModelFactory: ViewModelFactory,
    private val imageLoader: ImageLoader,
    private val smpAgentConfig: SmpAgentConfig,
    private val avStatisticsProviderFactory: AVStatisticsProviderFactory,
    private val userInteractionStatisticsProvider: UserInteractionStatisticsProvider
) : Fragment() {

    private val viewModel: VerticalVideoViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Non-null only between the inflate in onCreateView and onDestroyView. Reading binding outside
     * that window throws through the !! in the getter.
     */
    private var _binding: FragmentVerticalVideoExperienceBinding? = null
    private val binding: FragmentVerticalVideoExperienceBinding
        get() = _binding!!
    private val args: VerticalVideoFragmentArgs by navArgs()
    private lateinit var verticalVideoAdapter: VerticalVideoAdapter
    private lateinit var behaviour: BottomSheetBehavior<ConstraintLayout>
    /**
     * Kept across view recreation. Each onCreateView stops and replaces it, and onDestroy stops
     * and clears it.
     */
    private var player: VerticalVideoPlayer? = null

    /**
     * The pixel width and density, for example 1080 and 420, travel with the content id in a
     * single action. A retry recomputes them from the current resources.
     */
    private fun fetchVideoContent() {
        val width = resources.displayMetrics.widthPixels
        val densityDpi = resources.displayMetrics.densityDpi
        val fetchVideoContentAction =
            UIAction.FetchVideoContent(args.contentId, width, densityDpi)
        viewModel.postAction(fetchVideoContentAction)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // LiveData delivers only once the view lifecycle has started, so handleEvent runs after
        // the binding below has been inflated.
        viewModel.event.observe(viewLifecycleOwner, Observer(::handleEvent))
        fetchVideoContent()

        val verticalVideoPlayer =
            VerticalVideoPlayer(
                requireContext(),
                smpAgentConfig,
                avStatisticsProviderFactory,
                userInteractionStatisticsProvider
            )
        verticalVideoAdapter = VerticalVideoAdapter(verticalVideoPlayer, imageLoader)
        // Stops the player left over from a previous view before the reference to it is dropped.
        player?.stopSmp()
        player = verticalVideoPlayer
        _binding = FragmentVerticalVideoExperienceBinding.inflate(inflater)
        return with(binding) {
            setupCloseButton(verticalVideoCloseButton)
            setupErrorView(verticalVideoErrorView)
            verticalVideoPlayerCarousel.adapter = verticalVideoAdapter
            root
        }
    }

    /**
     * The player is not released in onDestroyView, only here, so a recreated view and the
     * fragment's end both stop it.
     */
    override fun onDestroy() {
        player?.stopSmp()
        player = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun handleEvent(uiEvent: UIEvent) {
        // Visibility is reset on every event, so Loading and FetchedVideoData hide an error shown
        // earlier.
        val isError = uiEvent is UIEvent.Error
        binding.verticalVideoErrorView.isVisible = isError
        // With three items, selectedPosition 1 submits a one-element list holding the second item.
        // selectedPosition 5 leaves the adapter unchanged and shows the error view.
        when (uiEvent) {
            is UIEvent.Loading -> Unit
            is UIEvent.FetchedVideoData -> {
                // Only the selected item is shown; a missing position shows the error view
                uiEvent.videoItems.getOrNull(args.selectedPosition)?.let { listOf(it) }?.also {
                    verticalVideoAdapter.submitList(it)
                } ?: binding.verticalVideoErrorView.makeVisible()
            }
            is UIEvent.Error -> {
                Timber.e(uiEvent.throwable)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // behaviour is assigned here, after onCreateView. The close button reads it only inside
        // its click listener, so it is set before any click.
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        behaviour = BottomSheetBehavior.from(binding.verticalVideoBottomSheet)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // The peek height is the whole screen's height from the system resources. With
        // skipCollapsed and isHideable, dragging down goes straight to hidden.
        behaviour.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        behaviour.isHideable = true
        behaviour.skipCollapsed = true
        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Both dragging the sheet away and pressing the close button end in
                    // STATE_HIDDEN, which finishes the entire activity.
                    requireActivity().finish()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    private fun setupCloseButton(closeButton: ImageView) {
        closeButton.apply {
            setOnClickListener {
                behaviour.state = BottomSheetBehavior.STATE_HIDDEN
            }
            // Gives the click a localized action label for accessibility services.
            addClickAccessibilityDelegate(getString(R.string.accessibility_close_button_delegate_action))
        }
    }

    private fun setupErrorView(errorView: DefaultErrorLayout) {
        errorView.apply {
            setErrorMessage(getString(R.string.error_state_message))
            setRetryOnClickListener {
                // Retry reposts the fetch. Its result arrives through the same handleEvent path.
                fetchVideoContent()
            }
        }
    }
}
