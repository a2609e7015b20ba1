/*
 * Describes each promo layout as a sealed subtype that carries only the fields that layout draws.
 * Code that branches on PromoType therefore sees only the fields of the case it matched. Each
 * subtype sets a Behaviour default: the four text-bearing layouts expand horizontally, while Image
 * wraps its content. Large, Medium, Small and List expose their topic's link as topicLink, and
 * Image keeps the base null.
 */
package uk.co.quarator.appcore.renderer.component.promo.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * Which promo is drawn and the fields of that promo alone; the behaviour sets how it takes its
 * width. topicLink is the link of the topic attribution, null where the promo shows no topic.
 */
sealed class PromoType {
    abstract val behaviour: Behaviour
    /**
     * Null by default, so Image, which has no topic, gives no attribution link. The other subtypes
     * override it with topic?.link, which is also null when their topic is null.
     */
    open val topicLink: Link? get() = null

    data class Large(
        val image: PromoImage?,
        val description: String?,
        val topic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour = Behaviour.ExpandHorizontally,
    ) : PromoType() {
        override val topicLink: Link? get() = topic?.link
    }

    data class Medium(
        val image: PromoImage?,
        val topic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour = Behaviour.ExpandHorizontally,
    ) : PromoType() {
        override val topicLink: Link? get() = topic?.link
    }

    data class Small(
        val image: PromoImage?,
        val topic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour = Behaviour.ExpandHorizontally,
    ) : PromoType() {
        override val topicLink: Link? get() = topic?.link
    }

    data class List(
        val topic: Topic?,
        val titleBadge: TitleBadge?,
        override val behaviour: Behaviour = Behaviour.ExpandHorizontally,
    ) : PromoType() {
        override val topicLink: Link? get() = topic?.link
    }

    /**
     * Image carries no topic or title badge, and it wraps its content instead of expanding.
     */
    data class Image(
        val image: PromoImage?,
        override val behaviour: Behaviour = Behaviour.WrapContent,
    ) : PromoType()
}
