/*
 * Checks Media.toViewModel, which copies a media source and its metadata into the player's item
 * fields. It also checks what that mapping uses when duration, episode id, image and aspect ratio
 * are not given.
 */
package uk.co.quarator.rubik.media

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.quarator.rubik.content.Media
import uk.co.quarator.rubik.mediaplayer.MediaItem

class MappingTest {

    @Test
    fun mapsSourceAndMetadataIntoThePlayersItem() {
        val model = Media(
            source = Media.Source(id = "p01", type = Media.Source.Type.Audio, isLive = true, episodePid = "e01"),
            metadata = Media.Metadata(title = "Title", caption = "Caption")
        ).toViewModel()

        assertEquals("p01", model.id)
        assertEquals("Title", model.title)
        assertEquals("Caption", model.caption)
        assertEquals("e01", model.episodePid)
        // Source type Audio maps to the player's TYPE_AUDIO.
        assertEquals(MediaItem.MediaType.TYPE_AUDIO, model.mediaType)
        assertEquals(true, model.isLive)
    }

    @Test
    fun missingDurationEpisodeAndImageFallBack() {
        // Only the id and type are given, so every field checked below takes its fallback.
        val model = Media(source = Media.Source(id = "v1", type = Media.Source.Type.Video)).toViewModel()

        assertEquals(MediaItem.MediaType.TYPE_VIDEO, model.mediaType)
        // A missing duration becomes 0, and a missing episode pid becomes an empty string rather
        // than null.
        assertEquals(0L, model.duration)
        assertEquals("", model.episodePid)
        assertNull(model.posterImageId)
        // With no ratio given, the cell's fixed VIEW_ASPECT_RATIO is used.
        assertEquals(MediaCellViewModel.VIEW_ASPECT_RATIO, model.viewAspectRatio)
    }
}
