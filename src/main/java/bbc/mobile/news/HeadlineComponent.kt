/*
 * A headline entry with a title, optional collection name and id, update time and byline details.
 * It matches only another headline whose seven fields are all equal, and a nullable field matches
 * when both sides are null.
 */
package bbc.mobile.news

class HeadlineComponent(val title: String,
                        val collectionName: String?, val collectionId: String?,
                        val lastUpdated: Long?,
                        val bylineName: String?, val bylineImageUrl: String?, val bylineFunction: String?) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is HeadlineComponent
                && component.title == title
                && component.collectionId == collectionId
                && component.collectionName == collectionName
                && component.lastUpdated == lastUpdated
                && component.bylineName == bylineName
                && component.bylineImageUrl == bylineImageUrl
                && component.bylineFunction == bylineFunction)
    }
}
