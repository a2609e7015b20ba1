package uk.co.quarator.chrysalis.cta

/**
 * What CtaPresenter writes to: the banner's title, subtitle and up to two buttons.
 */
internal interface CtaView {
    fun setTitle(title: String)
    fun setSubtitle(subtitle: String)
    fun hideSubtitle()
    fun setFirstButtonTitle(title: String)
    fun setSecondButtonTitle(title: String)
    fun hideFirstButton()
    fun hideSecondButton()
}
