/*
 * Reports playback progressing too slowly, code 7101; toString gives the bare message, e.g. 40
 * yields "...Rate is 40% of expected rate".
 */
package uk.co.quarator.smpan.media.errors

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
class ProgressRateError(val percentageOfExpectedRate : Int ) : SMPError {
    override fun toString(): String {
        return message()
    }
    override fun cause(): Throwable? = null
    override fun message() = "Content is not progressing at the expected rate. Rate is $percentageOfExpectedRate% of expected rate"
    override fun id() = "7101"
}
