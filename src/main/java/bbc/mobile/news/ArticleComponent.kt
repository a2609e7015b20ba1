/*
 * Base for each article list entry: the view type defaults to 2, and unless overridden any two
 * components count as having the same content.
 */
package bbc.mobile.news

abstract class ArticleComponent {

    open val viewType: Int = 2

    open fun hasSameContent(component: ArticleComponent): Boolean {
        return true
    }
}
