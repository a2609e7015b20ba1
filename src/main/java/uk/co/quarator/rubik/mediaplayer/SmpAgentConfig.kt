/*
 * Holds the agent name, version and comment, and turns them into a UserAgent or its string form.
 */
package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.httpclient.useragent.UserAgent

data class SmpAgentConfig(val agentName: String, val versionNumber: String, val comment: String) {

    fun toUserAgent(): UserAgent {
        return UserAgent(agentName, versionNumber).comment(comment)
    }

    fun toUserAgentString(): String {
        return toUserAgent().toString()
    }

}
