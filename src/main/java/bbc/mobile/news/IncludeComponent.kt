/*
 * An included content entry with image, content and share URLs and a clickable flag; it matches
 * only another include whose four values are all equal.
 */
package bbc.mobile.news

class IncludeComponent(val imageUrl: String, val contentUrl: String, val isClickable: Boolean, val shareUrl:String) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is IncludeComponent
                && component.imageUrl == imageUrl
                && component.contentUrl == contentUrl
                && component.isClickable == isClickable
                && component.shareUrl == shareUrl)
    }
}
