package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.Divider

/**
 * Carries no fields and always maps to the same Divider object.
 */
internal fun ABDivider.toEntity() = Divider
