/*
 * Holds analytics metadata as an AnalyticMetadata, where only countername must be non-null.
 */
package bbc.mobile.news.trevorarticleinteractor.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, and SerializedName maps the
 * snake_case JSON keys onto the camel-case fields for Gson.
 */
@Keep
data class AtiMetadata(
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
