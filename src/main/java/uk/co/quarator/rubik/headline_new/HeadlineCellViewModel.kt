/*
 * Immutable value holding a headline's text, optional first and last published times and optional
 * topic, compared by value as a data class.
 */
package uk.co.quarator.rubik.headline_new

import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.LastUpdated

data class HeadlineCellViewModel(val text: String,
                                 val firstPublished: LastUpdated.LongTimestampWithTime?,
                                 val lastPublished: LastUpdated.LongTimestampWithTime?,
                                 val topic: Topic?) : CellViewModel()
