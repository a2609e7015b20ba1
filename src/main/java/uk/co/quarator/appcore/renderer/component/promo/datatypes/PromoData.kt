package uk.co.quarator.appcore.renderer.component.promo.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * A promo: its title, the link the card opens, when it was last updated and its media, with the
 * promo type that picks the layout. The outer spacings set the space around the cell.
 */
open class PromoData(
    open val title: String,
    val promoType: PromoType,
    open val link: Link,
    open val timestamp: LastUpdated?,
    open val mediaType: MediaType?,
    val horizontalOuterSpacing: Spacing,
    val verticalOuterSpacing: Spacing,
) : Content
