package uk.co.quarator.rubik.byline_detail_components.socialhandle

/** What the social handle presenter drives: the handle and the chevron that marks a link. */
interface ContributorSocialHandleView {
    fun setText(titleName: String)
    fun showChevron()
    fun hideChevron()
    fun clearListener()
}
