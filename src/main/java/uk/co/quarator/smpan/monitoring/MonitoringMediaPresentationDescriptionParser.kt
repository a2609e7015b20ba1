/*
 * Parses a DASH manifest with ExoPlayer's parser while copying each byte it reads into a string.
 * If parsing fails, it is rethrown as a ParserException carrying the monitoring headers and the
 * text read so far.
 */
package uk.co.quarator.smpan.monitoring

import com.google.android.exoplayer.ParserException
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionParser

import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.charset.Charset

class MonitoringMediaPresentationDescriptionParser @JvmOverloads constructor(private var monitoringHeaderProvider: MonitoringHeaderProvider = MonitoringHeaderProvider.DEFAULT) : MediaPresentationDescriptionParser() {

    // This class works by wrapping the inputstream around the manifest for the sole purpose to allow
    // for the stream to be read and then for the stream and headers to be added to the Exception.

    @Throws(IOException::class)
    override fun parse(connectionUrl: String, inputStream: InputStream): MediaPresentationDescription {
        val responseBody = StringBuilder()
        try {
            return super.parse(connectionUrl, object : InputStream() {
                private val byteBuffer = ByteBuffer.allocateDirect(4)

                @Throws(IOException::class)
                override fun read(): Int {
                    val read = inputStream.read()
                    if (read >= 0) {
                        val str = ByteArray(4)
                        // The byte is stored as a big-endian int, so 0x41 becomes bytes 00 00 00
                        // 41, which UTF-32 decodes to 'A'; each byte yields one character.
                        byteBuffer.asIntBuffer().put(read).rewind()
                        byteBuffer.get(str)
                        // Resetting the position lets the next byte reuse index zero.
                        byteBuffer.rewind()
                        val textString = String(str, Charset.forName("UTF-32"))
                        responseBody.append(textString)
                    }
                    return read
                }
            })
        } catch (e: IOException) {
            // Headers are taken from the injected provider when the failure happens.
            val headers = "headers=" + monitoringHeaderProvider.headers.entries
            val body = "body=" + responseBody
            // The message, headers and captured body are joined with spaces.
            throw ParserException(e.message + " " + headers + " " + body)
        }

    }
}
