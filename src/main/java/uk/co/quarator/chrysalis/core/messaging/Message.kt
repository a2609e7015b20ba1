package uk.co.quarator.chrysalis.core.messaging

import uk.co.quarator.rubik.content.link.Link

/**
 * A message a nested fragment sends up to the fragments that hold it.
 */
interface Message

/** The page's share title and url changed. */
data class UpdateShareProviderPayload(val title: String, val url: String) : Message

/** The user followed [link]: the holder navigates to it. */
data class NavigateMessage(val link: Link) : Message

/** What can be shared changed: the holder reads it again. */
object InvalidateShareState : Message
