/*
 * A caption entry whose lateinit text must be set before it is compared; it matches only another
 * caption with equal text.
 */
package bbc.mobile.news

class CaptionComponent: ArticleComponent() {
    lateinit var caption: String

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return component is CaptionComponent
                && component.caption == caption
    }
}
