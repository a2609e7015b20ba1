/*
 * Sends fire-and-forget HTTP GET requests for URLs passed to send. Each request runs on a
 * background thread, so the caller does not wait on the network.
 */
package uk.co.quarator.smpan.avmonitoring.rdot

import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.smpan.logging.Logger

class JavaClientSender(private val logger: Logger,
                       private val userAgent: UserAgent)
    : Sender {

    /**
     * A single worker thread, so queued requests run one at a time in the order they were
     * submitted.
     */
    private val executor: Executor = Executors.newFixedThreadPool(1)

    private fun describeUrl(url: URL) = Logger.LogMessage { "RDot: $url" }

    private fun sendGetRequest(sender: JavaClientSender, logMessage: Logger.LogMessage, url: URL) {
        try {
            sender.logger.log(Logger.Level.DEBUG, logMessage)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.doOutput = false
                connection.requestMethod = "GET"

                connection.setRequestProperty("user-agent", sender.userAgent.toString())

                // Reading the response code makes the request actually go out, and the body is
                // then closed unread.
                connection.responseCode
                connection.inputStream.close()
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            // Send failures are ignored
        }
    }

    override fun send(url: URL) {
        val message = describeUrl(url)
        // The log message is made on the caller's thread, while the logging and the request happen
        // on the worker.
        executor.execute({ sendGetRequest(this, message, url) })
    }

}
