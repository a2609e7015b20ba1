package uk.co.quarator.rubik.articleinteractor.model

/**
 * How the text of an ArticleData.Markup is written.
 */
enum class MarkupType {
    CANDY_XML,
    MARKDOWN,
    PLAIN
}

/**
 * How an ArticleData.Markup is shown: body text or a heading.
 */
enum class MarkupStyle {
    DEFAULT,
    HEADING
}
