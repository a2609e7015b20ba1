/*
 * Maps a topic to its content entity; a missing link stays null.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.Topic

fun Topic.toEntity() = uk.co.quarator.rubik.content.Topic(
    text = text,
    link = link?.toEntity()
)
