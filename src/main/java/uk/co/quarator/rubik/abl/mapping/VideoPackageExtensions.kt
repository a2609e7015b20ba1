/*
 * Converts the ABL video package model into the content-layer VideoPackage, handing the link and
 * each story to their own toEntity mappers.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.VideoPackage
import uk.co.quarator.rubik.abl.model.VideoPackage as ABLVideoPackage
import uk.co.quarator.rubik.abl.model.VideoPortraitStory as ABLVideoPortraitStory

/**
 * Stories keep their order, and the remaining fields are copied unchanged.
 */
fun ABLVideoPackage.toEntity() = VideoPackage(
    link = this.link.toEntity(),
    stories = this.stories.map(ABLVideoPortraitStory::toEntity),
    languageCode = this.languageCode,
    updated = this.updated,
    supportedWidths = this.supportedWidths
)
