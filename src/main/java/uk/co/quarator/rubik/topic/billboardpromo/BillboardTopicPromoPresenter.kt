/*
 * Decides, for each BillboardTopicPromoViewModel, which parts of a BillboardTopicPromoView to fill
 * and which to hide. render sets the title, then works through sub-text, image, badge, kicker,
 * topic and CTA. Each of these optional fields leads to either a set call or a hide call, so a
 * reused view never keeps content from an earlier model. Click listeners pass straight through to
 * the view.
 */
package uk.co.quarator.rubik.topic.billboardpromo

import uk.co.quarator.rubik.content.TitleBadge
import uk.co.quarator.rubik.content.TitleBadgeType
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.topic.util.ProductIconResolver

internal class BillboardTopicPromoPresenter(
    private val view: BillboardTopicPromoView,
    private val productIconResolver: ProductIconResolver = ProductIconResolver()
) {

    fun attributionClickEvents(listener: () -> Unit) {
        view.attributionClickEvents(listener)
    }

    fun promoClickEvents(listener: () -> Unit) {
        view.promoClickEvents(listener)
    }

    fun render(model: BillboardTopicPromoViewModel, imageLoader: ImageLoader) {
        view.setTitleText(model.text)

        bindSubText(model)
        bindImage(model, imageLoader)
        bindBadge(model.badge)
        bindKicker(model)
        bindTopic(model)
        bindCta(model)
    }

    /**
     * Only the image is cleared; text, visibility and listeners stay as the last render left them.
     */
    fun unbind() {
        view.clearImage()
    }

    /**
     * A missing topic and a topic with null text are treated alike: both the attribution and the
     * divider are hidden.
     */
    private fun bindTopic(model: BillboardTopicPromoViewModel) {
        model.topic?.text?.let {
            view.setTopicAttribution(it)
            view.setTopicContentDescription(it)
            view.showTopicDivider()
        } ?: run {
            view.hideTopicAttribution()
            view.hideTopicDivider()
        }
    }

    /**
     * A CTA gets an icon only when the resolver maps its product to a resource. A null result
     * falls back to the text-only CTA.
     */
    private fun bindCta(model: BillboardTopicPromoViewModel) = when (val cta = model.cta) {
        null -> view.hideCta()
        else -> {
            productIconResolver.resolve(cta.product)?.let {
                view.setCtaWithTextAndIcon(cta.text, it)
            } ?: view.setCtaWithText(cta.text)
        }
    }

    /**
     * With no model image, the view shows its fixed placeholder resource instead of loading
     * anything.
     */
    private fun bindImage(model: BillboardTopicPromoViewModel, imageLoader: ImageLoader) {
        model.image?.let { view.setImage(it, imageLoader) } ?: view.setPlaceholderImage()
    }

    private fun bindKicker(model: BillboardTopicPromoViewModel) {
        model.kicker?.let { view.setKicker(it) } ?: view.hideKicker()
    }

    private fun bindSubText(model: BillboardTopicPromoViewModel) {
        model.subText?.let { view.setSubText(it) } ?: view.hideSubText()
    }

    /**
     * Shows at most one badge: LIVE shows the pulse and hides breaking, BREAKING does the reverse,
     * and no badge hides both. badge.text is read only after its type is known to be non-null.
     */
    private fun bindBadge(badge: TitleBadge?) = when (badge?.type) {
        null -> {
            view.hideLivePulse()
            view.hideBreaking()
        }
        TitleBadgeType.LIVE -> {
            view.showLivePulse(badge.text)
            view.hideBreaking()
        }
        TitleBadgeType.BREAKING -> {
            view.hideLivePulse()
            view.showBreaking(badge.text)
        }
    }
}
