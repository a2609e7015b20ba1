package uk.co.quarator.chrysalis.content.cta

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.LinkButton

/**
 * A call-to-action banner: a title, an optional subtitle and its buttons in order.
 */
@Parcelize
data class CallToActionBanner(
    val title: String,
    val subtitle: String? = null,
    val buttons: List<LinkButton> = emptyList()
) : Content
