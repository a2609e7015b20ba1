/*
 * Carries analytics metadata as an AnalyticMetadata; SerializedName maps snake_case JSON keys onto
 * the properties, Keep preserves the class from shrinking, and only countername is non-nullable.
 */
package bbc.mobile.news.trevorindexinteractor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AtiMetadata constructor(
    val countername: String,
    val section: String?,
    @SerializedName("content_id")
    val contentId: String?,
    @SerializedName("content_type")
    val contentType: String?,
    @SerializedName("page_title")
    val pageTitle: String?,
    val producer: String?
) : AnalyticMetadata
