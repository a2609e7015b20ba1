/*
 * Converts a RefreshToken to its DTO and back. Parsing reads token_value with the caller's Gson
 * and wraps it in a new RefreshToken.
 */
package uk.co.quarator.iDAuth.v5.accesstoken

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The stored form of a RefreshToken.
 */
data class RefreshTokenDto(@SerializedName("token_value") val tokenValue: String)

fun RefreshToken.toDto() = RefreshTokenDto(tokenValue)

class RefreshTokenHelpers {
    fun parseRefreshToken(json: String, gson: Gson): RefreshToken =
        RefreshToken(gson.fromJson(json, RefreshTokenDto::class.java).tokenValue)
}
