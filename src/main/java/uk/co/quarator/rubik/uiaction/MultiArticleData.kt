/*
 * Optional linked article ids and title; empty() returns the instance with both null and is static
 * for Java callers.
 */
package uk.co.quarator.rubik.uiaction

data class MultiArticleData(val linkedArticleIds: List<String>? = null, val title: String? = null) {
    companion object {
        @JvmStatic
        fun empty(): MultiArticleData = MultiArticleData()
    }
}
