/*
 * Maps ABSectionHeader to SectionHeader, converting its link only when it is present.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.SectionHeader

internal fun ABSectionHeader.toEntity() = SectionHeader(text, link?.toEntity())
