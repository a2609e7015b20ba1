package uk.co.quarator.smpan.avmonitoring.rdot

import java.net.URL

/**
 * Sends an RDot beacon: a GET of the given URL, whose reply is not read.
 */
interface Sender {
    fun send(url: URL)
}
