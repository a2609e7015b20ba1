package uk.co.quarator.uas.filters

/**
 * Builds a request path with filters as query parameters: the resource filters first, then the
 * optional ones; a later filter with the same key replaces the earlier value.
 */
class FilterHelper {

    fun createUrlWithFilters(path: String, resourceFilters: List<UASFilter>, optionalFilters: List<UASFilter>): String {
        val parameters = LinkedHashMap<String, String>()
        (resourceFilters + optionalFilters).forEach { parameters[it.key] = it.value }
        if (parameters.isEmpty()) return path
        return path + parameters.entries.joinToString(separator = "&", prefix = "?") { "${it.key}=${it.value}" }
    }
}
