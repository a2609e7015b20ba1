/*
 * Holds a date of birth as separate day, month and year, with no range checks.
 */
package uk.co.quarator.authtoolkit.profiles.domain

data class DateOfBirth (val dateOfBirthDay: Int,
                                  val dateOfBirthMonth: Int,
                                  val dateOfBirthYear: Int
)
