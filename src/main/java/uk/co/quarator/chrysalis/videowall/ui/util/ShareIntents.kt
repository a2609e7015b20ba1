package uk.co.quarator.chrysalis.videowall.ui.util

import android.app.Activity
import android.content.Intent
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoClickIntents
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareIntentCreator

/** The share chooser for a video's story, as articles are shared. */
fun VideoClickIntents.Share.toShareIntent(activity: Activity): Intent =
    ShareIntentCreator.articleShareIntent(activity, url, headline)
