/*
 * Holds the display data of one related story as an article component. It reports a fixed view
 * type of 1 and treats two components as the same content only when every constructor field and
 * the view type match.
 */
package bbc.mobile.news

class RelatedStoryComponent(
        val id: String,
        val headline: String,
        val imageUrl: String?,
        val imageWidth: Int,
        val imageHeight: Int,
        val sectionName: String?,
        val sectionId: String?,
        val isLive: Boolean,
        val lastUpdated: Long,
        val videoDuration: Long?
) : ArticleComponent() {
    private val type = 1

    override val viewType: Int
        get() = type

    override fun hasSameContent(component: ArticleComponent): Boolean {
        // Any other component class returns false. Nullable fields such as imageUrl and
        // videoDuration count as equal when both are null, because Kotlin's == is null-safe.
        return component is RelatedStoryComponent
                && component.id == this.id
                && component.headline == this.headline
                && component.imageUrl == this.imageUrl
                && component.imageWidth == this.imageWidth
                && component.imageHeight == this.imageHeight
                && component.sectionName == this.sectionName
                && component.sectionId == this.sectionId
                && component.isLive == this.isLive
                && component.lastUpdated == this.lastUpdated
                && component.videoDuration == this.videoDuration
                && component.viewType == this.viewType
    }
}
