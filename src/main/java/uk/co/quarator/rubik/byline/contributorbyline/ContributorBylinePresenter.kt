package uk.co.quarator.rubik.byline.contributorbyline

class ContributorBylinePresenter(private val view: ContributorBylineView) {

    /**
     * Without a picture the space is kept (invisible) when the contributor beside it has one, so
     * the two names line up; otherwise it is removed. "Show more" appears only when the sheet has
     * more than the name.
     */
    fun render(model: ContributorBylineViewModel) {
        view.setName(model.name)
        view.setRole(model.role)
        val image = model.image
        when {
            image != null -> {
                view.showImageBackdrop()
                view.showImage()
                view.setImage(image)
            }
            model.hasSecondContributor -> {
                view.clearImage()
                view.makeImageBackdropInvisible()
                view.makeImageInvisible()
            }
            else -> {
                view.clearImage()
                view.hideImageBackdrop()
                view.hideImage()
            }
        }
        if (model.hasMoreDetails) view.showShowMore(model.name) else view.hideShowMore()
    }

    fun setShowMorePresenterClickEvent(clickEventListener: () -> Unit) {
        view.setShowMoreViewClickEvent(clickEventListener)
    }

    fun unbind() {
        view.clearClickListeners()
        view.clearImage()
    }
}
