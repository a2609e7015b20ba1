/*
 * Turns the distance between a time and now into a phrase. TimeUnit picks the unit, measuredIn
 * gives the amount, and a per-language table supplies the wording. The companion maps a language
 * code and style to a formatter and throws UnsupportedLanguage for codes it does not list.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import java.util.Locale
import kotlin.math.abs
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.UnsupportedLanguage
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.measuredIn

class RelativeTimeFormatter(
    private val unitLabels: Map<TimeUnit, List<String>>
) : TimestampFormatter {

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        // The absolute value means a time ahead of now is phrased the same as one equally far
        // behind.
        val delta = abs(time - now)
        val timeUnit = TimeUnit.of(timeAgo = delta)
        val measuredIn = delta measuredIn timeUnit
        val labelForUnit = unitLabels.phraseFor(timeUnit, amount = measuredIn)
        // Templates take the amount through %s; fixed phrases have no specifier, so the extra
        // argument is unused.
        return String.format(labelForUnit, measuredIn)
    }

    // Picks the phrase for the given amount; amounts past the list use its last entry
    private fun Map<TimeUnit, List<String>>.phraseFor(unit: TimeUnit, amount: Int): String = unit.let {
        // Throws if the map lacks the unit, so every table must cover all units that TimeUnit.of
        // can return.
        val phrasesForTimeUnit = get(it)!!
        val i = amount - 1
        if (i in 0 until phrasesForTimeUnit.size) phrasesForTimeUnit[i] else phrasesForTimeUnit.last()
    }

    interface Factory {
        fun with(style: TimestampStyle): TimestampFormatter
    }

    companion object {
        fun create(code: String, style: TimestampStyle): TimestampFormatter = when (code) {
            "ar" -> ArabicRelativeTimeFormatter.with(style)
            "cy" -> WelshRelativeTimeFormatter.with(style)
            "en" -> EnglishRelativeTimeFormatter.with(style)
            "es" -> SpanishRelativeTimeFormatter.with(style)
            "hi" -> HindiRelativeTimeFormatter.with(style)
            "ru" -> RussianRelativeTimeFormatter(style)
            else -> throw UnsupportedLanguage(code.unsupportedLanguageMessage())
        }

        private fun String.unsupportedLanguageMessage(): String = with(Locale.ENGLISH) {
            // Names the code's language in lowercase English, so fr reads french.
            val lang = Locale(this@unsupportedLanguageMessage).getDisplayLanguage(this).lowercase(this)
            return "Can't format relative timestamp for $lang"
        }
    }
}
