package uk.co.quarator.smpan.playback

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Supplies the session (vpid, bitrate ceiling and SAML token) for token-protected on-demand
 * content, or says that there is none.
 */
@SMPUnpublished
interface VodSessionProvider {
    fun requestVodSession(callback: Callback)

    interface Callback {
        fun result(vodSession: VodSession)

        fun error()
    }
}
