/*
 * Wraps one non-null category name, kept intact under code shrinking.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import androidx.annotation.Keep

@Keep
data class Category(val categoryName: String)
