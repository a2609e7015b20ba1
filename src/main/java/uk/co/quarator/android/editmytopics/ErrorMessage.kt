/*
 * Maps each ErrorType to string resource IDs for an error's title, subtitle and button label, set
 * once in init. Since all three vals must be definitely assigned, the when must cover every enum
 * value, so a new ErrorType won't compile without a branch.
 */
package uk.co.quarator.android.editmytopics

import androidx.annotation.StringRes

/**
 * Equality and hashing use only errorType, since the resource IDs are body properties.
 */
data class ErrorMessage(val errorType: ErrorType) {

    @StringRes
    val titleRes: Int
    @StringRes
    val subtitleRes: Int
    @StringRes
    val buttonLabelRes: Int

    init {
        when (errorType) {
            ErrorType.NO_NETWORK -> {
                titleRes = R.string.edit_my_topics_error_text_network
                subtitleRes = R.string.edit_my_topics_error_subtext_network
                buttonLabelRes = R.string.edit_my_topics_error_button_retry
            }
            ErrorType.INVALID_AUTH_TOKEN -> {
                titleRes = R.string.edit_my_topics_error_text_signin
                subtitleRes = R.string.edit_my_topics_error_subtext_signin
                buttonLabelRes = R.string.edit_my_topics_error_button_signin
            }
            ErrorType.GENERIC -> {
                titleRes = R.string.edit_my_topics_error_text_generic
                subtitleRes = R.string.edit_my_topics_error_subtext_generic
                buttonLabelRes = R.string.edit_my_topics_error_button_retry
            }
            // Shares the generic title and retry button; only the subtitle differs.
            ErrorType.TOPIC_SEARCH_ERROR -> {
                titleRes = R.string.edit_my_topics_error_text_generic
                subtitleRes = R.string.edit_my_topics_topics_search_error_subtext
                buttonLabelRes = R.string.edit_my_topics_error_button_retry
            }
        }
    }

}
