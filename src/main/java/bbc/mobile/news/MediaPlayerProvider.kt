/*
 * Creates a player view and starts playback from the values a media entry carries.
 */
package bbc.mobile.news

import android.content.Context
import android.view.View

interface MediaPlayerProvider {

    fun createView(context: Context): View

    fun playMedia(id: String, posterImageId: String?, externalId: String, caption: String, isLive: Boolean, isVideo: Boolean, guidanceMessage: String?)

}
