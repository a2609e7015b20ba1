/*
 * Holds an optional category; @Keep stops code shrinking from removing or renaming it.
 */
package bbc.mobile.news.trevorindexinteractor.model

import androidx.annotation.Keep

@Keep
data class Passport(
        val category: Category?
)
