/*
 * Converts a UserCore to a map keyed by the user-core JSON field names, which Gson writes out as
 * that JSON. Parsing the stored text back goes through UserCoreParser.
 */
package uk.co.quarator.iDAuth.v5.usercore

import com.google.gson.Gson

/**
 * The stored form of a UserCore is the user-core JSON itself, which UserCoreParser reads.
 */
fun UserCore.toDto(): Map<String, Any?> = mapOf(
    "federatedUserIds" to federatedUserIds(),
    "displayName" to displayName(),
    "ageBracket" to ageBracket(),
    "postcodeArea" to postcodeArea(),
    "pseudonym" to pseudonym(),
    "enablePersonalisation" to enablePersonalisation(),
    "upliftNeeded" to upliftNeeded(),
    "mailVerified" to mailVerified(),
    "linkToParent" to linkToParent(),
    "hasPermissionToComment" to hasPermissionToComment(),
    "hasDisplayNamePermission" to hasDisplayNamePermission(),
    "expiryTime" to expiryTime(),
    "credential" to credential(),
    "profileCount" to profileCount()
)

class UserCoreHelpers {
    // The gson argument is unused, and each call parses with a new UserCoreParser.
    @Suppress("UNUSED_PARAMETER")
    fun parseUserCore(json: String, gson: Gson): UserCore = UserCoreParser().parseUserCore(json)
}
