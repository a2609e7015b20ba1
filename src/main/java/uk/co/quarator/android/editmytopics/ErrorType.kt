/*
 * Error kinds; ErrorMessage chooses display strings for each one.
 */
package uk.co.quarator.android.editmytopics

enum class ErrorType {
    NO_NETWORK,
    GENERIC,
    INVALID_AUTH_TOKEN,
    TOPIC_SEARCH_ERROR
}
