package uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * A billboard promo: the card opens link; image, subText, badge, topic, kicker and CTA are optional.
 * The outer spacings set the space from the parent around the cell.
 */
data class BillboardPromoData(
    val text: String,
    val link: Link,
    val image: BillboardImage?,
    val subText: String?,
    val titleBadge: TitleBadge?,
    val topic: Topic?,
    val kicker: String?,
    val cta: CTA?,
    val horizontalOuterSpacing: Spacing,
    val verticalOuterSpacing: Spacing,
) : Content
