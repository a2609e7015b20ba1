/*
 * Maps one ABL portrait story to the content entity, copying the id, url and text fields directly.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.VideoPortraitStory
import uk.co.quarator.rubik.abl.model.VideoPortraitStory as ABLVideoPortraitStory

fun ABLVideoPortraitStory.toEntity() = VideoPortraitStory(
    id = this.id,
    url = this.url,
    text = this.text,
    subtext = this.subtext,
    section = this.section,
    image = this.image?.toEntity(),
    video = this.media.toEntity()
)
