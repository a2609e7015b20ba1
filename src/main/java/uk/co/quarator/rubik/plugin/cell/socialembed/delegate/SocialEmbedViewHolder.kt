/*
 * Renders one social embed row: an HTML web view, a loading/error view, and a preview bitmap shown
 * over them while the HTML loads. bind applies any cached height for the URL, shows a cache-only
 * preview, then loads the HTML. On success the web view is revealed, the preview is hidden after
 * 100 ms, the height is recorded once per URL and a fresh preview is preloaded. Load failures and
 * items without HTML show the error view. Clicks on the preview, the error view and links in the
 * web view all reach the observer through clickFunc. unbind must run on recycle.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.delegate

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import io.reactivex.Observer
import uk.co.quarator.cubit.glide.model.ViewHolder
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.cell.socialembed.model.SocialEmbedCellViewModel
import uk.co.quarator.rubik.plugin.cell.socialembed.model.SocialEmbedKey
import uk.co.quarator.rubik.plugin.cell.socialembed.view.EmbeddedHtmlLoadingView
import uk.co.quarator.rubik.plugin.cell.socialembed.view.EmbeddedHtmlWebView

class SocialEmbedViewHolder<ClickIntent>(
    view: View,
    private val clickFunc: (url: String) -> ClickIntent,
    private val loaderView: EmbeddedHtmlLoadingView,
    private val previewImageView: ImageView,
    private val webView: EmbeddedHtmlWebView,
    private val heightCache: SocialEmbedHeightCache
) : RecyclerView.ViewHolder(view) {

    /**
     * One shared instance, so removeCallbacks can cancel a pending hide before a rebind or a later
     * success posts another.
     */
    private val hidePreviewTask = Runnable { previewImageView.hide() }

    /**
     * Using the application context ties the request to the application lifecycle rather than the
     * view's. SIZE_ORIGINAL requests the full-size bitmap, which fitCenter then scales into the
     * view.
     */
    private fun buildRequest(url: String): RequestBuilder<Bitmap> = with(previewImageView) {
        with(context.applicationContext) {
            Glide.with(this).asBitmap()
                .load(ViewHolder(url, webView))
                .override(SIZE_ORIGINAL)
                .fitCenter()
        }
    }

    /**
     * Clears the view's target first, then warms Glide's cache so the next loadPreviewFromCache
     * for this URL can find a bitmap.
     */
    private fun preloadPreview(url: String) {
        clearPreview()
        buildRequest(url).preload()
    }

    private fun clearPreview() {
        Glide.with(previewImageView.context.applicationContext).clear(previewImageView)
    }

    private fun loadSocialEmbed(url: String, html: String, observer: Observer<ClickIntent>) {
        webView.setOnUrlClicked { emitClick(observer, it) }
        webView.loadHtml(
            html,
            {
                // Order on success: hide the loader and show the web view, start the height
                // measurement, then refresh the cached preview.
                showPreview()
                measureAndCacheHeight(url)
                preloadPreview(url)
            },
            { showError() }
        )
    }

    fun bind(item: SocialEmbedCellViewModel, observer: Observer<ClickIntent>) {
        // Applying a known height before loading starts the row at its measured size. With no
        // cached entry, the layout's own height stands.
        heightCache[SocialEmbedKey(item.url)]?.let { height ->
            webView.layoutParams?.let {
                it.height = height
            }
        }

        loaderView.setupErrorView(item.errorText) { emitClick(observer, item.url) }

        // Cancels a hide left pending by an earlier bind, which could otherwise hide the new
        // preview early.
        previewImageView.removeCallbacks(hidePreviewTask)
        previewImageView.hide()
        previewImageView.setOnClickListener { emitClick(observer, item.url) }

        // Null HTML skips loading entirely and goes straight to the error view.
        item.embedHtml?.let {
            showLoading()
            loadPreviewFromCache(item.url)
            loadSocialEmbed(item.url, it, observer)
        } ?: showError()
    }

    fun unbind() {
        // WRAP_CONTENT undoes any cached height applied in bind, so the next item is not forced to
        // this item's size.
        webView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        webView.cancelLoading()
        clearPreview()
    }

    private fun showPreview() {
        loaderView.hide()
        webView.show()
        previewImageView.removeCallbacks(hidePreviewTask)
        // The preview stays over the shown web view for 100 ms before it is hidden.
        previewImageView.postDelayed(hidePreviewTask, 100)
    }

    private fun showError() {
        loaderView.showError()
    }

    private fun showLoading() {
        loaderView.showLoading()
    }

    private fun emitClick(observer: Observer<ClickIntent>, url: String) {
        observer.onNext(clickFunc(url))
    }

    private fun measureAndCacheHeight(url: String) {
        // Measured at most once per URL. The listener removes itself on the first layout change
        // and stores measuredHeight. requestLayout makes sure that layout pass happens.
        if (heightCache[SocialEmbedKey(url)] == null) {
            webView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    heightCache.put(SocialEmbedKey(url), v.measuredHeight)
                }
            })
            webView.requestLayout()
        }
    }

    /**
     * onlyRetrieveFromCache skips any fetch. With nothing cached the image view stays empty until
     * hidePreviewTask hides it.
     */
    private fun loadPreviewFromCache(url: String) {
        previewImageView.show()
        buildRequest(url)
            .onlyRetrieveFromCache(true)
            .into(previewImageView)
    }
}

/**
 * GONE rather than INVISIBLE, so hidden views take no layout space.
 */
private fun View.hide() {
    this.visibility = View.GONE
}

private fun View.show() {
    this.visibility = View.VISIBLE
}
