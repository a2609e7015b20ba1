/*
 * With a second contributor, both are shown vertically, first then second. Otherwise the first is
 * shown horizontally and the second slot is hidden. apply returns its non-null receiver, so the
 * elvis branch runs only when secondContributor is null.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer

class ContributorBylineContainerPresenter(private val view: ContributorBylineContainerView) {

    fun render(model: ContributorBylineContainerViewModel) {
        model.secondContributor?.apply {
            view.run {
                setAndShowFirstVerticalContributor(model.firstContributor)
                setAndShowSecondVerticalContributor(this@apply)
            }
        } ?: view.run {
            setAndShowFirstHorizontalContributor(model.firstContributor)
            hideSecondContributor()
        }
    }
}
