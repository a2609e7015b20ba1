/*
 * Keeps render logic apart from Android views. It sets the title and clipping, then either shows
 * the section text with its accessibility description when a topic exists, or hides the section.
 */
package uk.co.quarator.rubik.topic.linkpromo

class LinkTopicPromoPresenter(private val view: LinkTopicPromoView) {

    fun promoClickEvents(listener: () -> Unit) = view.promoClickEvents(listener)

    fun render(model: LinkTopicPromoViewModel) {
        view.setTitleText(model.text)
        view.clipPromo()
        model.topic?.let {
            view.setSectionText(it.text)
            view.setSectionContentDescription(it.text)
        } ?: view.hideSectionText()
    }

    fun sectionClickEvents(listener: () -> Unit) = view.sectionClickEvents(listener)

}
