/*
 * Wraps an embed identifier string as a key compared by value.
 */
package uk.co.quarator.rubik.socialembed

internal data class SocialEmbedKey(val id: String)
