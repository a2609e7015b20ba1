/*
 * Maps a model section title to the content entity by converting its section value.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.SectionTitle

/**
 * There is no else branch, so any new section value needs a matching case here.
 */
fun SectionTitle.Section.toEntity() = when (this) {
    SectionTitle.Section.TOPIC -> uk.co.quarator.rubik.content.SectionTitle.Section.Topic
    SectionTitle.Section.STORY -> uk.co.quarator.rubik.content.SectionTitle.Section.Story
}

fun SectionTitle.toEntity() = uk.co.quarator.rubik.content.SectionTitle(
    section = section.toEntity()
)
