package uk.co.quarator.rubik.byline_detail_components.location

/** What the location presenter drives. */
interface ContributorLocationView {
    fun setText(location: String)
}
