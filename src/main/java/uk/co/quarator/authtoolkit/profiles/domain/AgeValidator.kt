/*
 * Tells whether a date falls within thirteen years before now.
 */
package uk.co.quarator.authtoolkit.profiles.domain

import java.util.Calendar
import java.util.Date

class AgeValidator {

    companion object {
        fun isUnderThirteen(selectedDate: Date): Boolean {
            val thirteenYearsBefore = Calendar.getInstance()
            thirteenYearsBefore.add(Calendar.YEAR, -13)
            val enteredDate = selectedDate
            // The comparison is strict, so a date exactly thirteen years back counts as not under
            // thirteen.
            return enteredDate.after(thirteenYearsBefore.time)
        }
    }
}
