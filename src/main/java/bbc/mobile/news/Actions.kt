/*
 * Declares the navigation hooks that article views call to open URLs, topics, images, links,
 * galleries and external pages; each implementation decides how a request is handled.
 */
package bbc.mobile.news

import android.content.Context
import android.view.View
import bbc.mobile.news.feedcomponents.Image

interface Actions {

    fun openUrl(context: Context, relativeUrl: String)

    fun openTopic(id: String)

    fun openImage(url: String, target: View, intentExtra: String)

    fun openLink(linkType: String, id: String?)

    fun openGallery(imageCollection: ArrayList<Image>, imageCollectionUrl: String)

    fun openExternalUrl(context: Context, url: String)
}
