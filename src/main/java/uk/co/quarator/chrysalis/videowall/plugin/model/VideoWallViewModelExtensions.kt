package uk.co.quarator.chrysalis.videowall.plugin.model

/** A video with a guidance message is not played without the reader's tap. */
fun VideoWallViewModel.hasGuidanceMessage(): Boolean = !media?.guidanceMessage.isNullOrEmpty()
