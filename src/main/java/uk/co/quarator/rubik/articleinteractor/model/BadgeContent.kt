/*
 * A badge with a required type and a nullable style and value; Style and Type are plain enums with
 * no values.
 */
package uk.co.quarator.rubik.articleinteractor.model

@Deprecated(message = "To be replaced by corresponding usecases model")
data class BadgeContent(
    val type: Type,
    val style: Style?,
    val value: String?
) {

    enum class Style {
        LIVE,
        BOXED,
        GALLERY
    }

    enum class Type {
        NUMERIC,
        TEXTUAL
    }
}
