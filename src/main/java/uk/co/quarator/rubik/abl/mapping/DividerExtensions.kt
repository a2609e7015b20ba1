package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.Divider

/**
 * Carries no fields and always maps to a Divider with no grid position.
 */
internal fun ABDivider.toEntity() = Divider()
