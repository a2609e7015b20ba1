package bbc.mobile.news

class CopyrightComponent(val lastUpdated: Long) :  ArticleComponent() {

    /**
     * Equal only when both carry the same lastUpdated value.
     */
    override fun hasSameContent(component: ArticleComponent): Boolean {
        return (component is CopyrightComponent
                && component.lastUpdated == lastUpdated)
    }
}
