/*
 * Maps ComscoreHashedUserID to a DTO whose JSON key is value, and back. A null or absent value
 * field parses to an ID holding null.
 */
package uk.co.quarator.iDAuth.v5.hasheduserid

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The stored form of a ComscoreHashedUserID.
 */
data class ComscoreHashedUserIDDto(@SerializedName("value") val value: String?)

fun ComscoreHashedUserID.toDto() = ComscoreHashedUserIDDto(value)

class ComscoreHashedUserIDHelpers {
    fun parseComscoreHashedUserID(json: String, gson: Gson): ComscoreHashedUserID =
        ComscoreHashedUserID(gson.fromJson(json, ComscoreHashedUserIDDto::class.java).value)
}
