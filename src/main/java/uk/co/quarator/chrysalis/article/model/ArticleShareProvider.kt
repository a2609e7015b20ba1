/*
 * Holds the current article's share payload per activity scope and mirrors whether one is set into
 * a StateFlow that observers collect.
 */
package uk.co.quarator.chrysalis.article.model

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import uk.co.quarator.chrysalis.core.di.ActivityScope

@ActivityScope
class ArticleShareProvider @Inject constructor() {

    sealed class ShareState {
        object Unshareable : ShareState()
        object Shareable : ShareState()
    }

    data class Payload(val title: String, val url: String)

    /**
     * Starts Unshareable until a payload is assigned.
     */
    private val shareStateFlow: MutableStateFlow<ShareState> = MutableStateFlow(ShareState.Unshareable)

    val payloadState: StateFlow<ShareState> = shareStateFlow

    var payload: Payload? = null
        set(value) {
            field = value
            // StateFlow skips equal values, so replacing one non-null payload with another emits
            // nothing; observers read payload for the contents.
            shareStateFlow.value = if (value == null) ShareState.Unshareable else ShareState.Shareable
        }
}
