/*
 * Renders the gap between two epoch-millisecond instants as a Russian phrase. format takes the
 * absolute gap, lets TimeUnit.of pick a unit and converts the gap into a count of that unit. It
 * then passes the count to PluralForm.of and the unit to selectFormat, and substitutes the count
 * into the chosen template. The only state is the style given at construction, which decides
 * between the short and long wording.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.relative

import kotlin.math.abs
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimeUnit
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampFormatter
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.TimestampStyle
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.isLongTimestamp
import uk.co.quarator.appcore.renderer.utilities.timestamp.formatter.measuredIn

class RussianRelativeTimeFormatter(private val style: TimestampStyle) : TimestampFormatter {

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        // The absolute value makes a time after now read the same as one the same distance before
        // it, so a future timestamp still gets "назад".
        val elapsedTimeMillis = abs(now - time)
        val relativeTimeUnit = TimeUnit.of(elapsedTimeMillis)
        val elapsedTime = elapsedTimeMillis measuredIn relativeTimeUnit
        val relativeTimeFormat = selectFormat(PluralForm.of(elapsedTime), relativeTimeUnit)

        // The NowShort and NowLong templates have no %s, and String.format ignores the unused
        // count, so the "now" text never shows a number.
        return String.format(relativeTimeFormat.template, elapsedTime)
    }

    /**
     * Within each unit the short-style branch is tested first, so short output never depends on
     * the plural form. Any unit other than Minutes, Hours or Days falls through to the two "now"
     * templates, and isLongTimestamp picks between them.
     */
    private fun selectFormat(form: PluralForm, units: TimeUnit) = when {
        units == TimeUnit.Minutes && style == TimestampStyle.ShortTimestamp -> RelativeTimeFormat.MinutesShort
        units == TimeUnit.Minutes && form == PluralForm.Singular -> RelativeTimeFormat.MinutesSingular
        units == TimeUnit.Minutes && form == PluralForm.GenitiveSingular -> RelativeTimeFormat.MinutesGenitiveSingular
        units == TimeUnit.Minutes && form == PluralForm.GenitivePlural -> RelativeTimeFormat.MinutesGenitivePlural

        units == TimeUnit.Hours && style == TimestampStyle.ShortTimestamp -> RelativeTimeFormat.HoursShort
        units == TimeUnit.Hours && form == PluralForm.Singular -> RelativeTimeFormat.HoursSingular
        units == TimeUnit.Hours && form == PluralForm.GenitiveSingular -> RelativeTimeFormat.HoursGenitiveSingular
        units == TimeUnit.Hours && form == PluralForm.GenitivePlural -> RelativeTimeFormat.HoursGenitivePlural

        units == TimeUnit.Days && style == TimestampStyle.ShortTimestamp -> RelativeTimeFormat.DaysShort
        units == TimeUnit.Days && form == PluralForm.Singular -> RelativeTimeFormat.DaysSingular
        units == TimeUnit.Days && form == PluralForm.GenitiveSingular -> RelativeTimeFormat.DaysGenitiveSingular
        units == TimeUnit.Days && form == PluralForm.GenitivePlural -> RelativeTimeFormat.DaysGenitivePlural

        style.isLongTimestamp() -> RelativeTimeFormat.NowLong
        else -> RelativeTimeFormat.NowShort
    }

    /**
     * Each object holds one format template with a single %s for the count; the number is always
     * written as digits before the noun.
     */
    private sealed class RelativeTimeFormat(val template: String) {
        object MinutesShort : RelativeTimeFormat("%s мин")
        object MinutesSingular : RelativeTimeFormat("%s минута назад")
        object MinutesGenitiveSingular : RelativeTimeFormat("%s минуты назад")
        object MinutesGenitivePlural : RelativeTimeFormat("%s минут назад")

        object HoursShort : RelativeTimeFormat("%s ч")
        object HoursSingular : RelativeTimeFormat("%s час назад")
        object HoursGenitiveSingular : RelativeTimeFormat("%s часа назад")
        object HoursGenitivePlural : RelativeTimeFormat("%s часов назад")

        object DaysShort : RelativeTimeFormat("%s д")
        object DaysSingular : RelativeTimeFormat("%s день")
        object DaysGenitiveSingular : RelativeTimeFormat("%s дня")
        object DaysGenitivePlural : RelativeTimeFormat("%s дней")

        object NowShort : RelativeTimeFormat("1 мин.")
        object NowLong : RelativeTimeFormat("меньше минуты назад")
    }

    private enum class PluralForm {
        Singular,
        GenitiveSingular,
        GenitivePlural;

        companion object {
            // Picks the Russian noun form from the last digit, treating 10..20 as plural
            fun of(quantity: Int): PluralForm {
                // Worked cases: 21 has ending 1 and 21 % 100 = 21, so Singular; 11 fails the % 100
                // test and becomes GenitivePlural. 23 gives GenitiveSingular, 112 gives
                // GenitivePlural because 112 % 100 = 12, and 0 or 5 also give GenitivePlural.
                val ending = quantity % 10

                return when {
                    ending == 1 && quantity % 100 != 11 -> Singular
                    ending in 2..4 && quantity % 100 !in 12..14 -> GenitiveSingular
                    else -> GenitivePlural
                }
            }
        }
    }
}
