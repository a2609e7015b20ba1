/*
 * Helpers for image relation content: an aspect ratio, and an image source built on the configured
 * base URL.
 */
package bbc.mobile.news.trevorarticleinteractor.parser.delegate

import bbc.mobile.news.trevorarticleinteractor.model.ArticleConfig
import bbc.mobile.news.trevorarticleinteractor.model.RelationContent
import uk.co.quarator.rubik.articleinteractor.model.ImageSource

/**
 * For example, 1920 by 1080 gives 1.78; a zero or negative side gives 0f.
 */
internal fun RelationContent.aspectRatio() = if (width > 0 && height > 0) (width.toFloat() / height).roundToTwoDecimals() else 0f
private fun Float.roundToTwoDecimals() = (Math.round(this * 100) / 100.0f).toFloat()

internal fun RelationContent.source(config: ArticleConfig) = ImageSource(
        url = if (id.contains(config.image.url)) id else config.image.url + id,
        expectsWidth = true,
        aspectRatio = aspectRatio(),
        supportedWidths = config.image.supportedImageWidths)
