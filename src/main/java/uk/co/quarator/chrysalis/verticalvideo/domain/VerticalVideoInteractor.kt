/*
 * Passes a URL straight to the repository and returns its observable list of portrait stories.
 */
package uk.co.quarator.chrysalis.verticalvideo.domain

import io.reactivex.Observable
import uk.co.quarator.rubik.content.VideoPortraitStory

class VerticalVideoInteractor(private val repository: VerticalVideoRepository) {
    fun fetch(url:String):Observable<List<VideoPortraitStory>> =
        repository.fetch(url)
}
