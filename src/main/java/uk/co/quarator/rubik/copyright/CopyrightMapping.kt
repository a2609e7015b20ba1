package uk.co.quarator.rubik.copyright

import java.util.Calendar
import java.util.Date
import java.util.Locale
import uk.co.quarator.rubik.content.Copyright

/**
 * lastUpdated is read as epoch milliseconds; the year comes from the device's time zone. Locale.UK
 * keeps the year's digits the same on every device locale.
 */
fun Copyright.toViewModel(): CopyrightCellViewModel {
  val year = Calendar.getInstance().apply { time = Date(lastUpdated) }.get(Calendar.YEAR)
  return CopyrightCellViewModel(String.format(Locale.UK, "\u00A9 %d", year))
}
