/*
 * Computes when the next weekday alarm fires. getAlarmInstant moves to the next Monday-to-Friday
 * date after the given time, then sets the given hour and minute in the system zone.
 */
package uk.co.quarator.localnotifications

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

fun getAlarmInstant(now: LocalDateTime, atHour: Int, atMinute: Int): Instant {
    return nextWorkingDayFrom(now)
        .atZone(ZoneId.systemDefault())
        .withHour(atHour).withMinute(atMinute).withSecond(0).withNano(0)
        .toInstant()
}

/**
 * Always advances at least one day, for example from Friday or Saturday to Monday.
 */
fun nextWorkingDayFrom(someday: LocalDateTime = LocalDateTime.now()): LocalDateTime {
    var nextDay = someday
    do {
        nextDay = nextDay.plusDays(1)
    } while (!isDateWeekDay(nextDay))
    return nextDay
}

fun isDateWeekDay(date: LocalDateTime = LocalDateTime.now()): Boolean {
    return !(date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY)
}
