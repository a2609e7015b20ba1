/*
 * Maps a byline to its content entity, converting image and link only when they are non-null.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.Byline

fun Byline.toEntity() = uk.co.quarator.rubik.content.Byline(
    name = name,
    image = image?.toEntity(),
    purpose = purpose,
    external = external,
    link = link?.toEntity()
)
