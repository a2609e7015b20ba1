/*
 * Builds an Image from an ABImage by converting its source, including the sizing method, and any
 * link or metadata. A missing link or missing metadata stays null.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.ImageMetadata
import uk.co.quarator.rubik.abl.model.ImageSource
import uk.co.quarator.rubik.content.Image

internal fun ImageSource.toEntity() =
    Image.Source(url, sizingMethod.toEntity(), aspectRatio)

internal fun ImageMetadata.toEntity() =
    Image.Metadata(altText, caption, copyrightText)

internal fun ABImage.toEntity() =
    Image(source.toEntity(), link?.toEntity(), metadata?.toEntity())
