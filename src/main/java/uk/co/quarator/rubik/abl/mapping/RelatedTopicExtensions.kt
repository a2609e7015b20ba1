/*
 * Maps ABRelatedTopic to RelatedTopic, converting its link only when it is present.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.RelatedTopic

internal fun ABRelatedTopic.toEntity() = RelatedTopic(text, link?.toEntity())
