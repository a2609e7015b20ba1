package uk.co.quarator.rubik.headline

/**
 * What HeadlineCellPresenter draws an article headline with: title, author (name, byline and
 * picture), topic link and timestamp, each with its visibility.
 */
interface HeadlineCellView {
    fun loadImage(url: String)
    fun setAuthorName(name: String?)
    fun setAuthorVisibility(visibility: Int)
    fun setByline(byline: String?)
    fun setBylineVisibility(visibility: Int)
    fun setImageVisibility(visibility: Int)
    fun setLink(link: String?)
    fun setLinkVisibility(visibility: Int)
    fun setTimestamp(timestamp: String?)
    fun setTimestampVisibility(visibility: Int)
    fun setTitle(title: String?)
    fun setTitleVisibility(visibility: Int)
}
