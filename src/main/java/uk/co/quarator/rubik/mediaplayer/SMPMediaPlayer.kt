/*
 * Drives one shared embedded player across many media cells. bindPlayer gets the activity-scoped
 * SMPViewModel, registers play-state and metadata listeners on its player, stores notification
 * metadata for non-video items, and subscribes to an asynchronous play request for the holder
 * view. When the request arrives, buildAndAttach adds episode details and stats labels, attaches a
 * playout window to the holder, and waits for the first layout to decide visibility through
 * autoPlay. unbindPlayer undoes this per holder: it cancels the pending request, removes the
 * listeners, stops video and clears the holder's children. bindPlayer must run before any other
 * call because smpViewModel is lateinit.
 */
package uk.co.quarator.rubik.mediaplayer

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import bbc.mobile.news.videowall.smp.workaround.InterceptingEmbeddedPlayoutWindow
import bbc.mobile.news.videowall.smp.workaround.PlayoutWindowAttachDetachListener
import com.jakewharton.rxbinding3.view.layoutChanges
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import uk.co.quarator.rubik.common.findActivity
import uk.co.quarator.rubik.di.ViewModelFactory
import uk.co.quarator.rubik.medianotification.model.NotificationMetadata
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.PlayRequestBuilder
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle
import uk.co.quarator.smpan.media.model.MediaGuidanceMessage
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels

class SMPMediaPlayer @Inject internal constructor(
    private val smpPlayRequestCreator: SMPPlayRequestCreator,
    private val viewModelFactory: ViewModelFactory
) {
    /**
     * Assigned on every bindPlayer call; reading it before the first bind throws
     * UninitializedPropertyAccessException, so unbindPlayer, autoPlay and the listeners all depend
     * on a prior bind.
     */
    private lateinit var smpViewModel: SMPViewModel

    // Keeps a reference to the listener set on the holder view
    private var attachDetachListener: PlayoutWindowAttachDetachListener? = null

    // Pending play requests, one for each bound holder: one player serves every media cell
    private val playRequestDisposables = HashMap<ViewGroup, Disposable>()

    /**
     * Mirrors the player's playing state into the view model; autoPlay reads it through isPlaying
     * and skips auto-play while it is true.
     */
    private val playingListener = object : SMPObservable.PlayerState.Playing {
        override fun leavingPlaying() {
            smpViewModel.setPlaying(false)
        }

        override fun playing() {
            smpViewModel.setPlaying(true)
        }
    }

    /**
     * Forwards every metadata change to updateVideoState, which keeps the view model's video flag
     * current.
     */
    private val metadataListener = SMPObservable.MetadataListener { metadata -> updateVideoState(metadata) }

    private fun addListeners() {
        smpViewModel.smp.addPlayingListener(playingListener)
        smpViewModel.smp.addMetadataListener(metadataListener)
    }

    private fun removeListeners() {
        smpViewModel.smp.removePlayingListener(playingListener)
        smpViewModel.smp.removeMetadataListener(metadataListener)
    }

    @SuppressLint("CheckResult")
    fun bindPlayer(mediaItem: MediaItem, holderView: ViewGroup) {
        val activity = holderView.context.findActivity() as ViewModelStoreOwner
        // ViewModelProvider returns the same SMPViewModel for the same activity, so every holder
        // in that activity shares one player and its state.
        smpViewModel = ViewModelProvider(activity, viewModelFactory).get(SMPViewModel::class.java)

        addListeners()

        // Only non-video items get notification metadata, keyed by item id; a missing title,
        // caption or poster id becomes an empty string, and the poster URI uses
        // POSTER_IMAGE_WIDTH.
        if (mediaItem.mediaType != MediaItem.MediaType.TYPE_VIDEO) {
            val title: String = mediaItem.title ?: ""
            val caption = mediaItem.caption ?: ""
            val posterImage: String = mediaItem.posterImageId ?: ""
            smpViewModel.notificationMetadataController.put(
                mediaItem.id,
                NotificationMetadata.from(
                    holderView.context,
                    title,
                    caption,
                    mediaItem.getImageUri(posterImage, POSTER_IMAGE_WIDTH)
                )
            )
        }
        // HashMap.put returns the earlier subscription for this holder, if there is one, and
        // disposing it drops a stale request when a holder is rebound before its first request
        // arrived, so only the latest item attaches.
        playRequestDisposables.put(holderView, smpPlayRequestCreator.createPlayRequest(mediaItem).subscribe { playRequest ->
            buildAndAttach(mediaItem, this, holderView, playRequest)
        })?.dispose()
    }

    fun unbindPlayer(holderView: ViewGroup) {
        // Cancels a request that has not arrived yet, so no playout window is attached after
        // unbinding; a holder with no entry gives null and is skipped.
        playRequestDisposables.remove(holderView)?.dispose()
        removeListeners()

        // Only video is stopped here; when the flag is false, playback is left running after its
        // cell is unbound.
        if (smpViewModel.isVideo()) {
            smpViewModel.stop()
        }

        attachDetachListener = null
        holderView.removeAllViews()
    }

    fun autoPlay(mediaItem: MediaItem, holderView: ViewGroup, visible: Boolean) {
        // Visible, idle and auto-play enabled for this id starts playback; not visible pauses;
        // visible but already playing or not enabled does nothing.
        when {
            visible && !smpViewModel.isPlaying() && smpViewModel.isAutoPlayEnabled(mediaItem.id) -> {
                smpViewModel.addToAutoPlayedList(mediaItem.id)
                // Posting defers the click to the holder's message queue, so the holder's own
                // click listener runs after the current layout pass finishes.
                holderView.post { clickView(holderView) }
            }
            !visible -> smpViewModel.pause()
        }
    }

    /**
     * Null metadata leaves the last flag untouched; otherwise the flag is true only for the VIDEO
     * AV type, and unbindPlayer reads it to decide whether to stop.
     */
    private fun updateVideoState(metadata : MediaMetadata?) {
        metadata?.let {
            smpViewModel.setIsVideo(metadata.mediaAvType == MediaMetadata.MediaAvType.VIDEO)
        }
    }

    companion object {
        /**
         * Width passed to every poster image request here and in SMPPlayRequestCreator.
         */
        const val POSTER_IMAGE_WIDTH = 500

        private val NO_CTA_INTERCEPTION = object : InterceptingEmbeddedPlayoutWindow.CtaClickListener {
            override fun onCtaClicked(clickAction: () -> Unit) = false
        }

        private fun clickView(holderView: ViewGroup) {
            holderView.callOnClick()
        }

        /**
         * Runs on the main thread once the play request arrives; it finishes the builder with item
         * details and stats labels, then attaches its playout window to the holder.
         */
        private fun buildAndAttach(
            mediaItem: MediaItem,
            player: SMPMediaPlayer,
            holderView: ViewGroup,
            playRequest: PlayRequestBuilder
        ) {
            mediaItem.guidanceMessage?.let {
                playRequest.with(MediaGuidanceMessage(it))
            }
            playRequest.with(MediaContentEpisodeTitle(mediaItem.title ?: ""))
            playRequest.with(MediaContentEpisodeSubTitle(""))
            playRequest.with(
                AppGeneratedAVStatsLabels.createImmutableAppGeneratedAVStatsLabelsFromMap(
                    mutableMapOf<String, String>().apply {
                        // allowAdvertising is sent in its string form, for example "true";
                        // content_url is added only when the item has one.
                        put("allowAdvertising", mediaItem.allowAdvertising.toString())
                        mediaItem.associatedContentUrl?.let { put("content_url", it) }
                    }
                )
            )

            // No click is taken over: a click on the holder always reaches the playout scene.
            player.attachDetachListener = PlayoutWindowAttachDetachListener(NO_CTA_INTERCEPTION)
            // Set before attachToViewGroup, so any child changes the attach makes to the holder
            // pass through this listener; the reference is kept on the player so unbindPlayer can
            // clear it.
            holderView.setOnHierarchyChangeListener(player.attachDetachListener)
            val playoutWindow = player.smpViewModel.smp.embeddedPlayoutWindow(playRequest.build())

            playoutWindow.attachToViewGroup(holderView)

            // take(1) handles only the first layout after attaching and then completes, so later
            // relayouts do not trigger auto-play again.
            holderView.layoutChanges().take(1).subscribe {
                autoPlayOnLayout(holderView, player, mediaItem, it)
            }
        }

        /**
         * Treats the holder as visible only when the root view has been measured and the holder's
         * left edge lies in [0, root width). For example, with a root width of 1080, x = 0 plays,
         * while x = 1080 or x = -20 pauses; vertical position is not checked.
         */
        private fun autoPlayOnLayout(holderView: ViewGroup, player: SMPMediaPlayer, mediaItem: MediaItem, unit: Unit) {
            val viewCoords = IntArray(2)
            holderView.getLocationOnScreen(viewCoords)

            player.autoPlay(
                mediaItem,
                holderView,
                holderView.rootView.measuredWidth != 0 &&
                    viewCoords[0] >= 0 &&
                    viewCoords[0] < holderView.rootView.measuredWidth
            )
        }
    }
}
