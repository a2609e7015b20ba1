package bbc.mobile.news

class HeadingComponent(val builder: StringBuilder) : ArticleComponent() {

    override fun hasSameContent(component: ArticleComponent): Boolean {
        // A match needs another HeadingComponent whose builder holds the same text as this one.
        return (component is HeadingComponent
                && component.builder.toString() == builder.toString())
    }
}
