/*
 * A paragraph of text, spans and font size; it matches another paragraph with equal font size and
 * text and the same span count.
 */
package bbc.mobile.news

import bbc.mobile.news.spans.Span

class ParagraphComponent(val text: String, val spans: List<Span>, val fontSize: Float) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is ParagraphComponent
                && component.fontSize == fontSize
                && component.text == text
                && component.spans.size == spans.size)
    }
}
