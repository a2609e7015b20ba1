/*
 * Maps a section title to a heading view model whose text is a localised string chosen by the
 * title's section.
 */
package uk.co.quarator.rubik.plugin.cell.heading

import android.content.Context
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.content.SectionTitle
import uk.co.quarator.rubik.plugin.cell.heading.model.HeadingCellViewModel

internal fun SectionTitle.map(context: Context) : Diffable? {
    return HeadingCellViewModel(
        text = context.getString(
            when (this.section) {
                SectionTitle.Section.Story -> R.string.related_stories_title
                SectionTitle.Section.Topic -> R.string.related_topics_title
            }
        )
    )
}
