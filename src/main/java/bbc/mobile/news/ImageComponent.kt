/*
 * An image entry with source, caption, alt text and size. Two images match only when all eight
 * constructor values are equal, including the private link, which the comparison can read because
 * it runs inside the same class.
 */
package bbc.mobile.news

class ImageComponent(val id: String, private val link : String?, val url: String?, val copyright: String?,
                     val caption: String?, val altText: String?, val width: Int, val height: Int) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is ImageComponent
                && component.id == id
                && component.link == link
                && component.url == url
                && component.copyright == copyright
                && component.caption == caption
                && component.altText == altText
                && component.width == width
                && component.height == height)
    }
}
