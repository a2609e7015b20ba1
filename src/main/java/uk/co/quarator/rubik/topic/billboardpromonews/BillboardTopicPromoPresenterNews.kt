/*
 * Decides, for each BillboardTopicPromoViewModelNews, which parts of the promo card are filled and
 * which are hidden, and issues those decisions through the BillboardTopicPromoViewNews interface.
 * render sets the title, then runs one private step per optional part. Each step either sets or
 * hides its views, so a re-render with a different model does not leave a missing part visible
 * from the previous one. Click registration and unbind are forwarded straight to the view.
 */
package uk.co.quarator.rubik.topic.billboardpromonews

import uk.co.quarator.rubik.content.TitleBadge
import uk.co.quarator.rubik.content.TitleBadgeType
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.topic.util.ProductIconResolver

internal class BillboardTopicPromoPresenterNews (
    private val view: BillboardTopicPromoViewNews,
    private val productIconResolver: ProductIconResolver = ProductIconResolver()
) {

    private fun renderAttribution(model: BillboardTopicPromoViewModelNews) {
        val text = model.topic?.text
        if (text != null) {
            view.setTopicAttribution(text)
            view.setTopicContentDescription(text)
            view.showTopicDivider()
        } else {
            view.hideTopicAttribution()
            view.hideTopicDivider()
        }
    }

    private fun renderCta(model: BillboardTopicPromoViewModelNews) {
        if (model.cta != null) {
           // apply returns the non-null icon, so the elvis branch runs only when the resolver
           // finds no icon for the product.
           productIconResolver.resolve(model.cta.product)
               ?.apply { view.setCtaWithTextAndIcon(model.cta.text,this) }
               ?: view.setCtaWithText(model.cta.text)
        } else {
            view.hideCta()
        }
    }

    private fun renderImage(model: BillboardTopicPromoViewModelNews, imageLoader: ImageLoader) {
        model.image?.let {
            view.setImage(model.image, imageLoader)
        } ?: view.setPlaceholderImage()
    }

    private fun renderKicker(model: BillboardTopicPromoViewModelNews) {
        model.kicker?.let{
            view.setKicker(it)
        } ?: view.hideKicker()
    }

    private fun renderSubText(model: BillboardTopicPromoViewModelNews) {
        if (model.subText != null) {
            view.setSubText(model.subText)
        } else {
            view.hideSubText()
        }
    }

    /**
     * The when is keyed on badge?.type, so a null badge falls into the null branch. Because the
     * when is the function's expression body, it must cover every TitleBadgeType, and a new type
     * needs its own branch here.
     */
    private fun renderBadge(badge: TitleBadge?) = when (badge?.type) {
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

    fun attributionClickEvents(listener: () -> Unit) = view.attributionClickEvents(listener)

    fun promoClickEvents(listener: () -> Unit) = view.promoClickEvents(listener)

    fun render(model: BillboardTopicPromoViewModelNews, imageLoader: ImageLoader) {
        view.setTitleText(model.text)
        renderSubText(model)
        renderImage(model, imageLoader)
        renderBadge(model.badge)
        renderKicker(model)
        renderAttribution(model)
        renderCta(model)
    }

    fun unbind() {
        view.clearImage()
    }
}
