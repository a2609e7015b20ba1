package uk.co.quarator.rubik.media

/**
 * What MediaCellPresenter renders into: the caption under the media and the width-to-height
 * ratio of the media area.
 */
interface MediaCellView {
    fun setMediaCaption(caption: String?)

    fun setViewAspectRatio(viewAspectRatio: Float)
}
