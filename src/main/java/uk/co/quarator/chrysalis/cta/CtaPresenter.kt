package uk.co.quarator.chrysalis.cta

/**
 * Shows a CtaViewModel through CtaView; every call writes the title and updates subtitle and
 * button visibility.
 */
internal class CtaPresenter(private val view: CtaView) {

    fun render(model: CtaViewModel) {
        view.setTitle(model.title)

        if (model.subtitle != null) {
            view.setSubtitle(model.subtitle)
        } else {
            view.hideSubtitle()
        }

        // Zero, one or two or more buttons are handled; a longer list shows the first two
        // buttons.
        when (model.buttons.size) {
            0 -> {
                view.hideFirstButton()
                view.hideSecondButton()
            }
            1 -> {
                view.setFirstButtonTitle(model.buttons.first().title)
                view.hideSecondButton()
            }
            else -> {
                view.setFirstButtonTitle(model.buttons.first().title)
                view.setSecondButtonTitle(model.buttons[1].title)
            }
        }
    }
}
