package uk.co.quarator.rubik.byline_detail_components.expertise

/** What the expertise presenter drives: the text and the chevron that marks a link. */
interface ContributorExpertiseView {
    fun clearListener()
    fun hideChevron()
    fun setText(titleName: String)
    fun showChevron()
}
