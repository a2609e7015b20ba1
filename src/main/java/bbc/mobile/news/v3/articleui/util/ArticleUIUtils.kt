/*
 * Helpers for article screens: moving a headline to the front of the content, forcing an Arabic
 * (Saudi Arabia) locale when a resource flag is set, and observing LiveData while skipping null
 * values.
 */
package bbc.mobile.news.v3.articleui.util

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import bbc.mobile.news.v3.articleui.R
import java.util.Locale
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Media

private fun <T : Content> moveHeadlineToTop(list: MutableList<T>) {
    // Special cases for media and images: a headline right after them is moved to the top
    val hasEnoughElements = list.size > 2
    // The list needs at least three items: [Image, Headline, Text] becomes [Headline, Image,
    // Text], but a two-item [Media, Headline] stays as it is.
    if (hasEnoughElements && (list[0] is Media || list[0] is Image) && list[1] is Headline) {
        val oldFirst = list[0]
        list[0] = list[1]
        list[1] = oldFirst
    }
}

fun AppCompatActivity.setRtlLocale() {
    val shouldUseRtlLocale = resources.getString(R.string.use_rtl_locale)
    // toBoolean is true only for the text "true", ignoring case; any other value leaves the locale
    // unchanged.
    if (shouldUseRtlLocale.toBoolean()) {
        val lang = "ar"
        val country = "SA"
        val locale = Locale(lang, country)
        val config = Configuration()
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}

fun List<Content>.withHeadlineOnTop(headlineOnTop: Boolean): List<Content> {
    return if (headlineOnTop) {
        // Reorders a copy, so the receiver list stays unchanged.
        val list = this.toMutableList()
        moveHeadlineToTop(list)
        return list
    } else {
        this
    }
}

private fun <T> invokeIfNotNull(observer: (T) -> Unit, value: T?) {
    value?.let { observer.invoke(it) }
}

fun <T> MutableLiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, { t -> invokeIfNotNull(observer, t) })
}
