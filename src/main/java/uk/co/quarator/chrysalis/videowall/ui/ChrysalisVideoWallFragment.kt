/*
 * Shows a vertical, centre-snapping list of videos for one content id from the navigation
 * arguments, and plays them through an injected player. Input flows one way: adapter clicks, the
 * centred scroll position and the player's end-of-video callback each become a UIAction posted to
 * the view model. The view model's UIEvent stream then drives the adapter, the progress bar, the
 * error view and the player. The first fetch is posted at the end of onViewCreated, after the
 * list, the click subscription and the event observer are set up.
 */
package uk.co.quarator.chrysalis.videowall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.chrysalis.core.accessibility.addClickAccessibilityDelegate
import uk.co.quarator.chrysalis.core.viewmodel.ViewModelFactory
import uk.co.quarator.chrysalis.videowall.R
import uk.co.quarator.chrysalis.videowall.databinding.FragmentVideoWallBinding
import uk.co.quarator.chrysalis.videowall.model.UIAction
import uk.co.quarator.chrysalis.videowall.model.UIEvent
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoClickIntents
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoWallPlayer
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallAdapter
import uk.co.quarator.chrysalis.videowall.ui.adapter.VideoWallItemDecoration
import uk.co.quarator.chrysalis.videowall.ui.util.RecyclerViewScrollAccessibilityDelegate
import uk.co.quarator.chrysalis.videowall.ui.util.doOnScrolled
import uk.co.quarator.chrysalis.videowall.ui.util.findCenterPosition
import uk.co.quarator.chrysalis.videowall.ui.util.toShareIntent
import uk.co.quarator.rubik.plugin.util.EndRoomDecoration
import uk.co.quarator.rubik.plugin.util.TintInactiveDecoration
import uk.co.quarator.rubik.plugin.util.centreSnapHelper
import uk.co.quarator.rubik.plugin.util.smoothScrollToCentre

/**
 * The player and adapter are constructor fields, so the same instances outlive view recreation and
 * are reused for each new RecyclerView.
 */
class ChrysalisVideoWallFragment @Inject constructor(
    private val viewModelFactory: ViewModelFactory,
    private val player: VideoWallPlayer,
    private val videoWallAdapter: VideoWallAdapter
) : Fragment() {

    /**
     * Supplies contentId; navArgs throws if the fragment was created without arguments.
     */
    private val args: ChrysalisVideoWallFragmentArgs by navArgs()

    /**
     * Created lazily by the injected factory and scoped to this fragment, so it keeps its state
     * across view recreation.
     */
    private val viewModel: ChrysalisVideoWallViewModel by viewModels { viewModelFactory }

    private lateinit var binding: FragmentVideoWallBinding

    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Holds the view-time subscriptions; clear() disposes them but leaves the container usable, so
     * subscriptions added for a recreated view still work.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once in onCreate against the fragment lifecycle, not the view's, so the
        // player is not re-observed each time the view is rebuilt.
        lifecycle.addObserver(player)
        // Each finished video becomes a FinishedVideo action; the view model decides what follows,
        // and its reply arrives through handleUiEvent.
        player.addOnEndListener { postFinishedVideo() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVideoWallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears again in case anything was added after the view went; clearing an empty set does
        // nothing.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions here capture the old binding, so they must end with the view before a new
        // one is inflated.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentId = args.contentId
        setUpCloseButton()
        setUpRecyclerView()
        // Only sets the message and retry handler; whether the error view shows is decided in
        // handleUiEvent.
        showErrorState(contentId)
        disposables.add(
            videoWallAdapter.getClicks().subscribe(
                { onVideoClick(it) },
                { Timber.e(it) }
            )
        )
        disposables.add(binding.videoWallRecyclerView.doOnScrolled { postScrolledAction() })
        // Tied to viewLifecycleOwner so events stop reaching a destroyed binding and resume for
        // the next view.
        viewModel.events.observe(viewLifecycleOwner) { handleUiEvent(it) }
        // Retry posts this same action, so a fetch after an error follows the same path as the
        // first one.
        viewModel.postAction(UIAction.FetchData(contentId))
    }

    private fun setUpCloseButton() {
        binding.videowallCloseButton.apply {
            setOnClickListener { onCloseClick(it) }
            addClickAccessibilityDelegate(R.string.video_wall_close_content_action)
        }
    }

    private fun onCloseClick(v: View) {
        // Closing is left to the activity's back handling, so the back stack decides where the
        // user lands.
        requireActivity().onBackPressed()
    }

    private fun showErrorState(contentId: String) {
        binding.videoWallErrorView.setErrorMessage(getString(R.string.error_state_message))
        binding.videoWallErrorView.setRetryOnClickListener { onRetryClick(contentId, it) }
    }

    private fun onRetryClick(contentId: String, view: View) {
        viewModel.postAction(UIAction.FetchData(contentId))
    }

    private fun setUpRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.videoWallRecyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = videoWallAdapter
            addItemDecoration(
                TintInactiveDecoration(
                    ContextCompat.getColor(requireContext(), R.color.midnight_black)
                )
            )
            addItemDecoration(VideoWallItemDecoration())
            addItemDecoration(EndRoomDecoration())
            // The list's own bounds do not depend on its items, so item changes need not
            // re-measure the RecyclerView.
            setHasFixedSize(true)
        }
        // Snapping settles an item in the centre, which is the position postScrolledAction
        // reports, beside the room that EndRoomDecoration gives.
        centreSnapHelper().attachToRecyclerView(binding.videoWallRecyclerView)
        binding.videoWallRecyclerView.setAccessibilityDelegateCompat(
            RecyclerViewScrollAccessibilityDelegate(binding.videoWallRecyclerView)
        )
    }

    private fun postScrolledAction() {
        // Reports the adapter position of the item at the centre of the layout, which is where
        // snapping settles.
        val position = linearLayoutManager.findCenterPosition()
        viewModel.postAction(UIAction.Scrolled(position = position))
    }

    private fun postFinishedVideo() {
        viewModel.postAction(UIAction.FinishedVideo)
    }

    private fun handleUiEvent(uiEvent: UIEvent) {
        // Visibility is set before the early return: LoadingData shows only the progress bar,
        // Error shows only the error view, and any other event, such as FetchedData, hides both.
        binding.videowallProgressBar.isVisible = uiEvent is UIEvent.LoadingData
        binding.videoWallErrorView.isVisible = uiEvent is UIEvent.Error
        // LoadingData needs nothing beyond the visibility change, so its when branch is never
        // reached.
        if (uiEvent is UIEvent.LoadingData) return
        when (uiEvent) {
            is UIEvent.LoadingData -> Unit
            is UIEvent.Error -> {
                // Only logged; the error view made visible above is what the user sees.
                Timber.v("Error fetching data ${uiEvent.error.localizedMessage}")
            }
            is UIEvent.ScrollTo -> {
                // Brought to the centre, not just into view, so snapping leaves it there.
                binding.videoWallRecyclerView.smoothScrollToCentre(uiEvent.position)
            }
            is UIEvent.FetchedData -> {
                videoWallAdapter.setItems(uiEvent.contentResponse)
            }
            is UIEvent.Play -> {
                videoWallAdapter.playVideoAt(uiEvent.position)
            }
            is UIEvent.ClearUI -> {
                videoWallAdapter.clearUiAt(uiEvent.position)
            }
            is UIEvent.ShowCountdown -> {
                videoWallAdapter.showCountdownAt(uiEvent.position)
            }
            is UIEvent.Pause -> {
                // Pause carries no position and goes straight to the shared player instead of the
                // adapter.
                player.pause()
            }
            is UIEvent.ShowPlayIcon -> {
                videoWallAdapter.showPlayIconAt(uiEvent.position)
            }
        }
    }

    /**
     * Internal and marked for tests so a test can send click intents without going through the
     * adapter's stream.
     */
    @VisibleForTesting
    internal fun onVideoClick(intent: VideoClickIntents) {
        when (intent) {
            is VideoClickIntents.Share -> {
                val requireActivity = requireActivity()
                // The share intent is built with the activity and started from the context.
                requireContext().startActivity(intent.toShareIntent(requireActivity))
            }
            is VideoClickIntents.PlayerClicked -> {
                // Positions come from the adapter and are forwarded unchanged.
                viewModel.postAction(UIAction.ClickedVideo(intent.position))
            }
            is VideoClickIntents.CountdownClicked -> {
                viewModel.postAction(UIAction.CancelledCountdown(intent.position))
            }
        }
    }
}
