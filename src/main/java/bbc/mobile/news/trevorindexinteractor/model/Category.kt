/*
 * Wraps a single required category name; Keep preserves it from shrinking.
 */
package bbc.mobile.news.trevorindexinteractor.model

import androidx.annotation.Keep

@Keep
data class Category constructor(val categoryName: String)
