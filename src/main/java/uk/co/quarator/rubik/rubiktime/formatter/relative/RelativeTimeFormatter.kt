/*
 * Turns the distance between two Long times into a phrase and builds a formatter for a language
 * code. create sends each supported code to a factory, or straight to the Russian class.
 * List-based factories pass a phrase map to this class, whose format finds the unit, then the
 * count, then the phrase.
 */
package uk.co.quarator.rubik.rubiktime.formatter.relative

import java.util.Locale
import kotlin.math.abs
import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle
import uk.co.quarator.rubik.rubiktime.formatter.UnsupportedLanguage
import uk.co.quarator.rubik.rubiktime.formatter.measuredIn

class RelativeTimeFormatter(private val phrases: Map<TimeUnit, List<String>>) : TimestampFormatter {
    /**
     * The index is quantity minus one, so a count of 1 takes the first phrase; a count past the
     * end of the list, or below 1, takes the last. With three phrases, 2 gives the second and 7
     * gives the third. A unit missing from the map throws at the !!.
     */
    private fun pickPhrase(map: Map<TimeUnit, List<String>>, unit: TimeUnit, quantity: Int): String {
        val phrases = map[unit]!!
        return if (quantity - 1 < phrases.size && quantity - 1 >= 0) {
            phrases[quantity - 1]
        } else {
            phrases.last()
        }
    }

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        // abs makes past and future times read the same.
        val delta = abs(time - now)
        val unit = TimeUnit.of(delta)
        val quantity = delta.measuredIn(unit)
        val phrase = pickPhrase(phrases, unit, quantity)
        return String.format(phrase, quantity)
    }

    companion object {
        private fun describeUnsupported(code: String): String {
            val name = Locale(code).getDisplayLanguage(Locale.ENGLISH).lowercase(Locale.ENGLISH)
            return "Can't format relative timestamp for $name"
        }

        /**
         * Any other code throws, naming the language in lowercase English, so "fr" gives "french".
         */
        fun create(code: String, style: TimestampStyle): TimestampFormatter =
            when (code) {
                "cy" -> WelshRelativeTimeFormatter.with(style)
                "en" -> EnglishRelativeTimeFormatter.with(style)
                "ar" -> ArabicRelativeTimeFormatter.with(style)
                "ru" -> RussianRelativeTimeFormatter(style)
                "es" -> SpanishRelativeTimeFormatter.with(style)
                "hi" -> HindiRelativeTimeFormatter.with(style)
                else -> throw UnsupportedLanguage(describeUnsupported(code))
            }
    }

    fun interface Factory {
        fun with(style: TimestampStyle): TimestampFormatter
    }
}
