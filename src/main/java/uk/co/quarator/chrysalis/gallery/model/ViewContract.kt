package uk.co.quarator.chrysalis.gallery.model

import androidx.annotation.StringRes
import uk.co.quarator.rubik.content.Content

/** The gallery screen's states: loading, the page's items, or an error message. */
sealed class ViewContract {
    data class Fetched(val contentData: List<Content>) : ViewContract()

    data class Error(@StringRes val messageId: Int) : ViewContract()

    data object Loading : ViewContract()
}
