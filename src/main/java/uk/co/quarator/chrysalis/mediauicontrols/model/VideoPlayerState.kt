/*
 * Player states written by the player listeners in ChameleonMediaUILayer. Error states carry the
 * error's id and message, with unavailable content kept apart from every other error.
 */
package uk.co.quarator.chrysalis.mediauicontrols.model

sealed class VideoPlayerState {
    object Playing : VideoPlayerState()
    object Paused : VideoPlayerState()
    object Ended : VideoPlayerState()
    object Stopped : VideoPlayerState()
    object Unprepared : VideoPlayerState()
    object Loading : VideoPlayerState()
    object Loaded : VideoPlayerState()
    sealed class Error : VideoPlayerState() {
        data class MediaUnavailable(override val errorId: String, override val errorMessage: String) :
            Error()
        data class Other(override val errorId: String, override val errorMessage: String) : Error()
        abstract val errorId: String
        abstract val errorMessage: String
    }
}
