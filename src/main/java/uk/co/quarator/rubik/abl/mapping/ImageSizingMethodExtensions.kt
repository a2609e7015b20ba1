/*
 * Translates an ABImageSizingMethod into the content layer's ImageSizingMethod. The top-level
 * mapper checks the concrete subtype and hands it to that subtype's own toEntity. That mapper
 * copies the width parameters into the matching method type; for example, ExactWidth keeps only
 * its widthToken.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.ExactWidth
import uk.co.quarator.rubik.abl.model.Legacy
import uk.co.quarator.rubik.abl.model.NoWidth
import uk.co.quarator.rubik.abl.model.SpecificWidths
import uk.co.quarator.rubik.abl.model.WidthMultipleOf
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.UnsupportedMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod

/**
 * Each branch smart-casts the value, so Kotlin picks the subtype's more specific extension and
 * this function does not call itself again. Any subtype not listed here becomes UnsupportedMethod
 * instead of failing.
 */
internal fun ABImageSizingMethod.toEntity(): ImageSizingMethod =
    when (this) {
        is ExactWidth -> toEntity()
        is Legacy -> toEntity()
        is NoWidth -> toEntity()
        is SpecificWidths -> toEntity()
        is WidthMultipleOf -> toEntity()
        else -> UnsupportedMethod
    }

internal fun ExactWidth.toEntity() = ExactWidthMethod(widthToken)

internal fun Legacy.toEntity() = LegacyMethod(expectsWidth, supportedWidths)

internal fun NoWidth.toEntity() = NoWidthMethod

internal fun SpecificWidths.toEntity() = SpecificWidthsMethod(widthToken, widths)

internal fun WidthMultipleOf.toEntity() = WidthMultipleOfMethod(widthToken, multipleOf, min, max)
