package uk.co.quarator.iDAuth.v5.accesstoken

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The stored form of an AccessToken; its JSON names stay fixed whatever the class's fields are called.
 */
data class AccessTokenDto(
    @SerializedName("token_value") val tokenValue: String,
    @SerializedName("expiry_time") val expiryTime: Long
)

fun AccessToken.toDto() = AccessTokenDto(tokenValue, expiryTime)

class AccessTokenHelpers {
    fun parseAccessToken(json: String, gson: Gson): AccessToken =
        gson.fromJson(json, AccessTokenDto::class.java).let { AccessToken(it.tokenValue, it.expiryTime) }
}
