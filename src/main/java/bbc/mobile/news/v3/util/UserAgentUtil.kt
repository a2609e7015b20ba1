/*
 * Builds the HTTP user agent and the media-player agent config from the same fixed name, version
 * and comment.
 */
package bbc.mobile.news.v3.util

import uk.co.quarator.httpclient.useragent.UserAgent
import uk.co.quarator.rubik.mediaplayer.SmpAgentConfig

fun genererateUserAgent(): UserAgent = UserAgent(
  "BBCNewsAndroid", "7.3.0"
).comment("7030000 uk")

fun generateSmpAgentConfig(): SmpAgentConfig = SmpAgentConfig(
  "BBCNewsAndroid",
  "7.3.0",
  "7030000 uk")
