/*
 * Fetches placeholder artwork as a bitmap through Glide. The URL is loaded on an RxJava IO thread,
 * and the result goes to the callback on the main thread. An empty URL produces no callback, and a
 * failure is only logged.
 */
package uk.co.quarator.rubik.videowall.smp.workaround

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher

class GlideArtworkFetcher @Inject constructor(private val context: Context) : ArtworkFetcher {

    override fun fetchArtworkImage(url: String, callback: ArtworkFetcher.Callback) {
        Observable.just(url)
            .filter { url -> url.isNotEmpty() }
            .map(this::getImage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback::onImageFetched, this::onError)
    }

    private fun onError(e: Throwable) {
        Timber.d("Failed to fetch artwork: ${e.message}")
    }

    /**
     * Blocks until Glide delivers the bitmap, so it must run off the main thread, which the io
     * scheduler in fetchArtworkImage arranges.
     */
    private fun getImage(url: String): Bitmap =
        Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()

    override fun getDefaultImage(): Bitmap? {
        return null
    }
}
