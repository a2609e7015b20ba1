/*
 * Builds a new MediaSelectorClient from a Rubik selector configuration; it is called for every
 * play request.
 */
@file:JvmName("SMPPlayRequestCreatorKt")

package uk.co.quarator.rubik.mediaplayer

import uk.co.quarator.mediaselector.MediaSelectorClient

internal fun buildMediaSelectorClient(config: RubikMediaSelectorConfiguration): MediaSelectorClient {
    return MediaSelectorClient.MediaSelectorClientBuilder().withConfig(config).build()
}
