/*
 * Remembers how far playback of on-demand media has got and seeks back to that point when the same
 * media next finishes loading. The metadata listener sets the current media id, and the progress
 * listener saves or drops its position in a map that the Factory shares with every plugin it
 * creates. The loading listener then seeks to any saved position. The metadata and loading
 * listeners each remove themselves after they act, so each plugin instance resolves its id once
 * and seeks at most once, and only if metadata arrived before loading ended.
 */
package uk.co.quarator.smpcontrib.resumeplugin

import uk.co.quarator.smpan.SMPCommandable
import uk.co.quarator.smpan.SMPObservable
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow
import uk.co.quarator.smpan.ui.playoutwindow.PluginInitialisationContext

class ResumeAtLastPositionPlugin(
        private val commandable: SMPCommandable,
        private val observable: SMPObservable,
        private val playingItems: HashMap<String, MediaPosition>) : PlayoutWindow.Plugin {

    /**
     * Stays null until on-demand metadata arrives, and is set back to null for any other media
     * type; while it is null, the progress and loading listeners do nothing.
     */
    private var currentMediaId: String? = null

    override fun attachPlugin() {
        observable.addProgressListener(progressListener)
        observable.addMetadataListener(metadataListener)
        observable.addLoadingListener(loadingListener)
    }

    override fun detachPlugin() {
        observable.removeProgressListener(progressListener)
        observable.removeMetadataListener(metadataListener)
        observable.removeLoadingListener(loadingListener)
    }

    private val progressListener = object : SMPObservable.ProgressListener {
        override fun progress(progress: MediaProgress) {
            currentMediaId?.let {
                val positionInMilliseconds = progress.position.toMilliseconds()

                // Positions within 5000 ms of the end are dropped, so near-finished media starts
                // again from the beginning: with an end of 60000, a position of 56000 gives 61000
                // and is removed, while 30000 gives 35000 and is saved.
                if (progress.endTimeInMilliseconds < positionInMilliseconds + millisecondsToIgnoreSavingPlayPosition) {
                    playingItems.remove(it)
                } else if (positionInMilliseconds > 0) {
                    playingItems[it] = progress.position
                }
            }
        }
    }

    private val metadataListener = object : SMPObservable.MetadataListener {
        override fun mediaUpdated(metadata: MediaMetadata?) {
            metadata?.let {
                currentMediaId = if (it.mediaType == MediaMetadata.MediaType.ONDEMAND) {
                    it.mediaContentIdentified.toString()
                } else {
                    null
                }
                // The listener removes itself only after non-null metadata, so a null update
                // leaves it listening.
                observable.removeMetadataListener(this)
            }
        }
    }

    private val loadingListener = object : SMPObservable.PlayerState.Loading {
        override fun leavingLoading() {
            currentMediaId?.let {
                playingItems[it]?.let { position ->
                    commandable.seekTo(position)
                }
            }
            // The listener is removed whether or not a seek happened, so a position saved later in
            // this session is only used by a later plugin instance.
            observable.removeLoadingListener(this)
        }

        override fun loading() {}
    }

    class Factory : PlayoutWindow.PluginFactory {

        /**
         * One map per factory, passed to every plugin it creates, so saved positions outlive each
         * individual plugin.
         */
        private val playingItems = HashMap<String, MediaPosition>()

        override fun initialisePlugin(context: PluginInitialisationContext?): PlayoutWindow.Plugin {
            context?.let {
                val smpCommandable = context.smpCommandable
                val smpObservable = context.smpObservable
                return ResumeAtLastPositionPlugin(smpCommandable, smpObservable, playingItems)
            } ?: throw RuntimeException("Plugin initialisation context was null")
        }
    }

    companion object {
        private const val millisecondsToIgnoreSavingPlayPosition = 5000
    }

}
