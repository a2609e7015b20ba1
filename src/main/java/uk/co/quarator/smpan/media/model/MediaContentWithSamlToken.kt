/*
 * Resolves media by first asking a VodSessionProvider for a session, then sending a media selector
 * request built from that session's vpid, ceiling and SAML token. The response goes to an
 * SMPMediaSelectorResponseCallback that wraps the caller's MediaResolutionCallback, with a
 * failover rule attached. If no session is obtained, resolution fails with SelectionUnavailable
 * and no media selector request is made.
 */
package uk.co.quarator.smpan.media.model

import uk.co.quarator.mediaselector.MediaSelectorClient
import uk.co.quarator.mediaselector.Vpid
import uk.co.quarator.mediaselector.request.MediaSelectorRequestConfigurationBuilder
import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.annotation.SMPUnpublished
import uk.co.quarator.smpan.media.errors.MediaResolverError
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback
import uk.co.quarator.smpan.media.resolution.SMPMediaSelectorResponseCallback
import uk.co.quarator.smpan.playback.VodSession
import uk.co.quarator.smpan.playback.VodSessionProvider

@SMPUnpublished
class MediaContentWithSamlToken(crid: String?, private val mVodSessionProvider: VodSessionProvider, private var mediaSelectorClient: MediaSelectorClient)
    : MediaContentIdentifier(crid) {

    /**
     * Uses a fixed crid string when none is given.
     */
    constructor(vodSessionProvider: VodSessionProvider, mediaSelectorClient: MediaSelectorClient) : this("MediaContentWithSamlToken", vodSessionProvider, mediaSelectorClient)

    override fun resolve(mediaResolutionCallback: MediaResolutionCallback) {
        mVodSessionProvider.requestVodSession(object : VodSessionProvider.Callback {
            override fun result(vodSession: VodSession) {
                val vpid = Vpid.fromString(vodSession.vpid())
                val callback = SMPMediaSelectorResponseCallback(this@MediaContentWithSamlToken, mediaResolutionCallback, object : FailoverRule{
                    // This rule always asks for failover at once, without checking any condition;
                    // a null callback is skipped.
                    override fun checkFailoverConditions(attemptFailoverCallback: FailoverRule.AttemptFailoverCallback?) {
                        attemptFailoverCallback?.failoverNow()
                    }
                })
                val builder = MediaSelectorRequestConfigurationBuilder(vpid)
                builder.withCeiling(vodSession.ceiling())
                builder.withSamlToken(vodSession.samlToken())

                // The request is sent from inside the session callback, so it is made only after a
                // session arrives.
                mediaSelectorClient.requestMediaForRequestConfiguration(builder.build(), callback)
            }

            override fun error() {
                mediaResolutionCallback.mediaResolutionFailure(MediaResolverError.SelectionUnavailable)
            }
        })
    }
}
