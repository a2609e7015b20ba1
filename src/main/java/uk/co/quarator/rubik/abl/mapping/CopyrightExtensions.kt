package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.content.Copyright

/**
 * Only the last-updated value is carried over.
 */
internal fun ABCopyright.toEntity() =
        Copyright(lastUpdated)
