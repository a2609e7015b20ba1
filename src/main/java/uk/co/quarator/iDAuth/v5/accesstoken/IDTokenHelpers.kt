/*
 * Converts IDToken to and from its stored JSON under token_value and expiry_time. Parsing fills
 * IDTokenDto with the caller's Gson and then copies the fields into an IDToken.
 */
package uk.co.quarator.iDAuth.v5.accesstoken

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The stored form of an IDToken.
 */
data class IDTokenDto(
    @SerializedName("token_value") val tokenValue: String,
    @SerializedName("expiry_time") val expiryTime: Long
)

fun IDToken.toDto() = IDTokenDto(tokenValue, expiryTime)

class IDTokenHelpers {
    fun parseIDToken(json: String, gson: Gson): IDToken =
        gson.fromJson(json, IDTokenDto::class.java).let { IDToken(it.tokenValue, it.expiryTime) }
}
