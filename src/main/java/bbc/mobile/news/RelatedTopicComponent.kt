/*
 * Carries a related topic's name and id; content matches only when both fields are equal.
 */
package bbc.mobile.news

class RelatedTopicComponent(
        val name: String,
        val id: String
) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return component is RelatedTopicComponent
                && component.name == this.name
                && component.id == this.id
    }
}
