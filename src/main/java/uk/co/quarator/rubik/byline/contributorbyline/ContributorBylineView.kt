/*
 * ContributorBylinePresenter calls these from render and unbind. The hide calls drop a view from
 * the layout, while the make-invisible calls keep its space so names stay lined up.
 */
package uk.co.quarator.rubik.byline.contributorbyline

import uk.co.quarator.rubik.content.Image

/** What the contributor byline presenter drives. */
interface ContributorBylineView {
    fun clearClickListeners()
    fun clearImage()
    fun hideImage()
    fun hideImageBackdrop()
    fun hideShowMore()
    fun makeImageBackdropInvisible()
    fun makeImageInvisible()
    fun setImage(image: Image)
    fun setName(name: String)
    fun setRole(role: String)
    /**
     * clearClickListeners undoes this.
     */
    fun setShowMoreViewClickEvent(clickEventListener: () -> Unit)
    fun showImage()
    fun showImageBackdrop()
    fun showShowMore(name: String)
}
