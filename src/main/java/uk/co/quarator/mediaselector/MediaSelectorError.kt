package uk.co.quarator.mediaselector

/**
 * Why the media selector gave no media: the "result" it answered with, or no usable answer at all.
 */
enum class MediaSelectorError(val result: String) {
    SELECTION_UNAVAILABLE("selectionunavailable"),
    GEOLOCATION("geolocation"),
    UNAUTHORIZED("unauthorized"),
    TOKEN_EXPIRED("token_expired"),
    TOKEN_INVALID("token_invalid"),
    /** The request failed or the answer could not be read. */
    NETWORK("network");

    companion object {
        /**
         * An unknown result reads as selection unavailable.
         */
        @JvmStatic
        fun fromResult(result: String?): MediaSelectorError =
            values().firstOrNull { it.result == result } ?: SELECTION_UNAVAILABLE
    }
}
