/*
 * Wraps one id string; as a data class it compares and hashes by value.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.model

data class SocialEmbedKey(val id :String)
