/*
 * Takes a headline cell's texts, each of which may be null, an int image visibility, and a
 * non-null image URL to load.
 */
package uk.co.quarator.rubik.plugin.cell.headline.presentation

/**
 * What [HeadlineCellPresenter] shows a headline cell through.
 */
interface HeadlineCellView {
    fun setTitle(title: String?)
    fun setAuthorName(name: String?)
    fun setByline(byline: String?)
    fun setLink(link: String?)
    fun setTimestamp(timestamp: String?)
    fun setImageVisibility(visibility: Int)
    fun loadImage(url: String)
}
