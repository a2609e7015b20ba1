/*
 * Holds the title, optional subtitle and link buttons that a call-to-action cell displays.
 */
package uk.co.quarator.chrysalis.cta

import uk.co.quarator.rubik.content.LinkButton
import uk.co.quarator.rubik.plugin.util.Diffable

data class CtaViewModel(
    val title: String,
    val buttons: List<LinkButton>,
    val subtitle: String? = null
) : Diffable
