/*
 * Section title component; content matches another section header with an equal title.
 */
package bbc.mobile.news

class SectionHeaderComponent(
        val title: String
) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return component is SectionHeaderComponent
                && component.title == this.title
    }
}
