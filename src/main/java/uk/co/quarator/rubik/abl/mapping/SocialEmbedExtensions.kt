/*
 * Maps a social embed to the content entity, passing the platform's name as a string.
 */
package uk.co.quarator.rubik.abl.mapping

fun uk.co.quarator.rubik.abl.model.SocialEmbed.toEntity() = uk.co.quarator.rubik.content.SocialEmbed(
    platform = platform.name,
    url = url,
    id = id
)
