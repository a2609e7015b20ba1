/*
 * A quote entry that matches another only when both quote text and source are equal.
 */
package bbc.mobile.news

class QuoteComponent(val quoteText: String, val quoteSource: String) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is QuoteComponent
                && component.quoteText == quoteText
                && component.quoteSource == quoteSource)
    }
}
