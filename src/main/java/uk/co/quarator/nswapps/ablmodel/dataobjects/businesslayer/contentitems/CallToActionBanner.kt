package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LinkButton

/**
 * A banner asking the reader to act, with its buttons.
 */
data class CallToActionBanner(
    val title: String,
    val subtitle: String? = null,
    val buttons: List<LinkButton> = emptyList(),
) : ContentItem
