/*
 * Formats the distance between two times in Russian, choosing a phrase by unit, by style and by
 * the grammatical form the count needs. format measures the gap, and PluralForm.of classifies the
 * count by its last one and two digits. selectFormat then maps unit, style and form to one fixed
 * template, which String.format fills with the count.
 */
package uk.co.quarator.rubik.rubiktime.formatter.relative

import kotlin.math.abs
import uk.co.quarator.rubik.rubiktime.formatter.TimeUnit
import uk.co.quarator.rubik.rubiktime.formatter.TimestampFormatter
import uk.co.quarator.rubik.rubiktime.formatter.TimestampStyle
import uk.co.quarator.rubik.rubiktime.formatter.isLongTimestamp
import uk.co.quarator.rubik.rubiktime.formatter.measuredIn

class RussianRelativeTimeFormatter(private val style: TimestampStyle) : TimestampFormatter {
    private enum class PluralForm {
        Singular,
        GenitiveSingular,
        GenitivePlural;

        companion object {
            /**
             * A last digit of 1 gives Singular, except when the count ends in 11. A last digit of
             * 2 to 4 gives GenitiveSingular, except when the count mod 100 is 12 to 14. Everything
             * else, including last digits 0 and 5 to 9, gives GenitivePlural. Examples: 21 is
             * Singular, 112 is GenitivePlural and 23 is GenitiveSingular. A negative count leaves
             * a negative remainder and falls to GenitivePlural.
             */
            fun of(quantity: Int): PluralForm = when (quantity % 10) {
                1 -> if (quantity % 100 != 11) Singular else GenitivePlural
                2, 3, 4 -> if (quantity % 100 !in 12..14) GenitiveSingular else GenitivePlural
                else -> GenitivePlural
            }
        }
    }

    /**
     * Each object holds one template in which %s takes the count. The two Now templates have no
     * %s, so the count passed to String.format is dropped.
     */
    private sealed class RelativeTimeFormat(val template: String) {
        object NowShort : RelativeTimeFormat("1 мин.")

        object NowLong : RelativeTimeFormat("меньше минуты назад")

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
    }

    /**
     * Order matters: for each unit the short-style check comes first, so short output never varies
     * by plural form. Every form is one of the three, so any Minutes, Hours or Days gap is matched
     * above. Only other units reach the last two cases, where the long style gives NowLong and
     * anything else gives NowShort.
     */
    private fun selectFormat(form: PluralForm, units: TimeUnit): RelativeTimeFormat = when {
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

    override fun format(time: Long, now: Long, isWithTime: Boolean): String {
        val delta = abs(now - time)
        val units = TimeUnit.of(delta)
        val quantity = delta.measuredIn(units)
        val form = PluralForm.of(quantity)
        val relativeTimeFormat = selectFormat(form, units)
        return String.format(relativeTimeFormat.template, quantity)
    }
}
