/*
 * Immutable Presentation holding a share flag plus renderer links; equality compares both fields.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

data class MultipleRendererPresentation(
    val canShare: Boolean,
    val rendererLinks: List<Link>
) : Presentation
