/*
 * Holds a nullable Category, so callers must handle a missing category.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import androidx.annotation.Keep

@Keep
data class Passport(val category: Category?)
