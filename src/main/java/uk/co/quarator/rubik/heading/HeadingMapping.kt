package uk.co.quarator.rubik.heading

import android.content.Context
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.plugin.cell.heading.R

/**
 * The heading text of a section title: related stories or related topics.
 */
fun SectionTitle.toViewModel(context: Context) = HeadingCellViewModel(
    text = context.getString(
        when (section) {
            SectionTitle.Section.Story -> R.string.related_stories_title
            SectionTitle.Section.Topic -> R.string.related_topics_title
        }
    )
)
