/*
 * Pairs the product name and version that forVpid passes to identifier factories.
 */
package uk.co.quarator.smpan.audiosimulcast.mediation

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
data class UserAgent(
    val productName: AudioSimulcastProductName,
    val productVersion: AudioSimulcastProductVersion
)
