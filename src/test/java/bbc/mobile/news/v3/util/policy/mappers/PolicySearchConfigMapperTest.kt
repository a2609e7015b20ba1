/*
 * Maps an EndpointConfig from the policy into a search config. The test checks that the {api_key}
 * token in the URI is replaced, that other tokens are left as they are, and that the constructor's
 * flag comes back as isTablet.
 */
package bbc.mobile.news.v3.util.policy.mappers

import com.quarator.news.remoteconfiguration.model.EndpointConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.colca.source.okhttp.FetchOptions

/** The search endpoint from the policy gets its key filled in and carries the device's form factor. */
class PolicySearchConfigMapperTest {

    /**
     * Default fetch options, shared by both tests, since only the URI matters here.
     */
    private val options = FetchOptions.Builder().createFetchOptions()

    @Test
    fun apiKeyTokenIsReplacedAndFormFactorKept() {
        val config = PolicySearchConfigMapper(true)
            .map(EndpointConfig("https://search.test/?q={query}&key={api_key}", options))
        // Only {api_key} is replaced; {query} stays for later filling.
        assertEquals("https://search.test/?q={query}&key=YOUR_SEARCH_API_KEY", config.url)
        assertTrue(config.isTablet)
    }

    @Test
    fun uriWithoutTokenPassesThrough() {
        // A URI with no token passes through unchanged.
        val config = PolicySearchConfigMapper(false).map(EndpointConfig("https://search.test/", options))
        assertEquals("https://search.test/", config.url)
    }
}
