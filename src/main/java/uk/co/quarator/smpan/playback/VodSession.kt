/*
 * Holds a SAML token, a ceiling and a vpid string for an on-demand session and returns each
 * unchanged.
 */
package uk.co.quarator.smpan.playback

import uk.co.quarator.smpan.annotation.SMPUnpublished

@SMPUnpublished
public class VodSession(private val saml: String, private val ceiling: String, private val vpid: String) {
    public fun ceiling(): String {
        return ceiling
    }

    public fun samlToken(): String {
        return saml
    }

    public fun vpid(): String {
        return vpid
    }
}
