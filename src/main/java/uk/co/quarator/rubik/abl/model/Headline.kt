/*
 * A content item with required text and lastUpdated; topic, byline, language code and read time
 * are optional.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class Headline(
    val text: String,
    val lastUpdated: Long,
    val topic: Topic? = null,
    val byline: Byline? = null,
    val languageCode: String? = null,
    val readTimeMinutes: Int? = null
) : ContentItem
