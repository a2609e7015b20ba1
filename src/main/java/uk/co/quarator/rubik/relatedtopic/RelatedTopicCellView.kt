package uk.co.quarator.rubik.relatedtopic

/**
 * What RelatedTopicCellPresenter draws a related topic with.
 */
interface RelatedTopicCellView {
    fun setTitle(title: String)
}
