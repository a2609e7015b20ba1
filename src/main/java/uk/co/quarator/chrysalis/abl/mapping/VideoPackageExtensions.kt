/*
 * Converts an ABL VideoPackage into the content VideoPackage, mapping the link and each story
 * through toEntity and copying the other fields unchanged.
 */
package uk.co.quarator.chrysalis.abl.mapping

import uk.co.quarator.chrysalis.abl.model.VideoPackage as ABLVideoPackage
import uk.co.quarator.rubik.content.VideoPackage

fun ABLVideoPackage.toEntity(): VideoPackage = VideoPackage(
    link = link.toEntity(),
    stories = stories.map { it.toEntity() },
    languageCode = languageCode,
    updated = updated,
    supportedWidths = supportedWidths
)
