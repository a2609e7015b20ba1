/*
 * Builds a media selector URL from a request and the client configuration. It fetches that URL on
 * the Threader's background thread with HttpURLConnection, parses the body and posts the result to
 * the main looper. An IOException becomes a NETWORK error. Instances come only from
 * MediaSelectorClientBuilder, whose build needs a configuration.
 */
package uk.co.quarator.mediaselector

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfiguration
import uk.co.quarator.mediaselector.threading.ExecutorThreader
import uk.co.quarator.mediaselector.threading.Threader

/**
 * Asks the media selector where a vpid can be played from. The request runs in the background;
 * the callback hears the answer on the main thread.
 */
class MediaSelectorClient private constructor(
    private val configuration: MediaSelectorClientConfiguration,
    private val threader: Threader,
    private val parser: MediaSelectorResponseParser
) {

    fun requestMediaForRequestConfiguration(request: MediaSelectorRequestConfiguration, callback: MediaSelectorCallback) {
        // Computed before the hand-off, so the background task only does I/O and parsing.
        val url = urlFor(request)
        threader.inBackground {
            val result = try {
                // An IOException thrown by fetch is reported as MediaSelectorError.NETWORK.
                parser.parse(fetch(url, request.samlToken))
            } catch (e: IOException) {
                MediaSelectorResponseParser.Result.Error(MediaSelectorError.NETWORK)
            }
            // Posting always moves the callback to the main looper, whichever thread ran the
            // request.
            mainThread.post {
                when (result) {
                    is MediaSelectorResponseParser.Result.Media -> callback.onMediaItemResponse(result.response)
                    is MediaSelectorResponseParser.Result.Error -> callback.onError(result.error)
                }
            }
        }
    }

    /**
     * {base}/mediaset/{set}/vpid/{vpid}[/ceiling/{ceiling}]/format/json; a request with a SAML
     * token goes to the secure base URL.
     */
    fun urlFor(request: MediaSelectorRequestConfiguration): String {
        // The SAML token alone decides between the secure and plain base URL.
        val base = if (request.samlToken != null) configuration.secureMediaSelectorBaseUrl else configuration.mediaSelectorBaseUrl
        // A request's own mediaSet overrides the configured one.
        val mediaSet = request.mediaSet ?: configuration.mediaSet
        // Without a ceiling the segment is left out entirely.
        val ceiling = request.ceiling?.let { "/ceiling/$it" } ?: ""
        // trimEnd removes every trailing slash. For example, base "host/ms//", mediaSet "pc", vpid
        // "p01" and ceiling 2 give "host/ms/mediaset/pc/vpid/p01/ceiling/2/format/json".
        return "${base.trimEnd('/')}/mediaset/$mediaSet/vpid/${request.vpid}$ceiling/format/json"
    }

    /**
     * An error status still has a body to read (the selector's "result").
     */
    private fun fetch(url: String, samlToken: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.setRequestProperty("User-Agent", configuration.userAgent)
            samlToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            // X-Client-Id is sent only with a SAML token, and only when secureClientId is set.
            configuration.secureClientId?.takeIf { samlToken != null }?.let { connection.setRequestProperty("X-Client-Id", it) }
            // Reading responseCode sends the request. Statuses of 400 and above read errorStream,
            // which can be null.
            val stream = if (connection.responseCode >= 400) connection.errorStream else connection.inputStream
            // use closes the reader, and a null stream becomes an IOException, which is reported
            // as NETWORK.
            return stream?.bufferedReader()?.use { it.readText() } ?: throw IOException("no body from $url")
        } finally {
            // Runs on success and on failure.
            connection.disconnect()
        }
    }

    class MediaSelectorClientBuilder {
        private var configuration: MediaSelectorClientConfiguration? = null
        private var threader: Threader = ExecutorThreader.defaultThreader()
        /**
         * Randomisation cannot be set through this builder, so it is always
         * MediaSelectorRandomisation.random().
         */
        private var randomisation: MediaSelectorRandomisation = MediaSelectorRandomisation.random()

        fun withConfig(configuration: MediaSelectorClientConfiguration) = apply { this.configuration = configuration }

        fun withThreader(threader: Threader) = apply { this.threader = threader }

        /**
         * Throws IllegalStateException if withConfig was never called.
         */
        fun build(): MediaSelectorClient = MediaSelectorClient(
            configuration ?: throw IllegalStateException("MediaSelectorClient needs a configuration"),
            threader,
            MediaSelectorResponseParser(randomisation)
        )
    }

    private companion object {
        /**
         * Created once for the companion and bound to the main looper, whatever thread first
         * touches it.
         */
        val mainThread = Handler(Looper.getMainLooper())
    }
}
