/*
 * Provides helpers for the article screens. One helper reorders content so that a headline sitting
 * right after a leading media or image cell comes first. Another observes LiveData while skipping
 * nulls, and a third switches the activity's resources to a right-to-left locale when a resource
 * flag asks for it. withHeadlineOnTop copies the list before the private swap runs, so the
 * caller's list is never reordered.
 */
package uk.co.quarator.rubik.articleui.util

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Locale
import uk.co.quarator.rubik.articleui.R
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.Media

/**
 * Swaps in place only when the list holds more than two items. For example, [Image, Headline,
 * Text] becomes [Headline, Image, Text].
 */
private fun <T: Content> swapHeadlineToTop(list: MutableList<T>){
    if (list.size > 2) {
        if(
            (list[0] is Media || list[0] is Image)
            && list[1] is Headline
            ){
            val firstCell = list[0]
            val second = list[1]
            list[0] = second
            list[1] = firstCell
        }
    }
}

fun <T> MutableLiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Null values are dropped here, so the lambda only ever receives non-null values.
    observe(owner, Observer { it?.let { t -> observer(t) } })
}

fun AppCompatActivity.setRtlLocale() {
    // The string is parsed with toBoolean, so any text other than "true" (in any case) leaves the
    // locale unchanged.
    val useRtlLocale = resources.getString(R.string.use_rtl_locale).toBoolean()
    if(useRtlLocale) {
        val locale = Locale("ar", "SA")
        val configuration = Configuration()
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}

fun List<Content>.withHeadlineOnTop(headlineOnTop: Boolean): List<Content> {
    return if(headlineOnTop) {
        val modifiableList = toMutableList()
        swapHeadlineToTop(modifiableList)
        modifiableList
    } else {
        this
    }
}
