/*
 * Shows a social embed as a web view laid over a preview image and a loading/error view.
 * SocialEmbedComponent passes models to SocialEmbedPresenter, which drives the private
 * SocialEmbedBindingView. That view loads the HTML, switches from the preview bitmap to the live
 * web view once content loads, and records the rendered height in SocialEmbedHeightCache so that a
 * later load of the same URL starts at that height. The cache is read when loading starts, so it
 * has to be set before render to have any effect. The click listener is read at tap time, and
 * unbind clears the image request and stops the web view.
 */
package uk.co.quarator.rubik.socialembed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.Target
import uk.co.quarator.rubik.imageloader.model.ViewCapture
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.plugin.cell.socialembed.R
import uk.co.quarator.rubik.plugin.cell.socialembed.databinding.ViewSocialembedBinding
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.plugin.cell.socialembed.cache.SocialEmbedHeightCache
import uk.co.quarator.rubik.plugin.cell.socialembed.model.SocialEmbedKey

/**
 * Plugin component that renders social embeds.
 *
 * Supports a loading and error state
 */
class SocialEmbedComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.socialEmbedTheme
) : ConstraintLayout(context, attrs, defStyleAttr), Component<SocialEmbedViewModel> {

    /**
     * Because attachToParent is true, the layout's views become children of this ConstraintLayout.
     */
    private val binding: ViewSocialembedBinding = ViewSocialembedBinding.inflate(LayoutInflater.from(context), this, true)

    private val view = SocialEmbedBindingView(binding)

    /**
     * Declared after view because property initialisers run in order and the presenter needs the
     * view that is already built.
     */
    private val presenter = SocialEmbedPresenter(view)

    fun interface NotifyLinkClicked {
        fun onLinkClicked(click: PluginItemEvent.ItemClickEvent)

        companion object {
            // The default listener, so taps before notifyLinkClicked are dropped without needing a
            // null check.
            val NO_OP = NotifyLinkClicked { ignoreClick(it) }
            private fun ignoreClick(click: PluginItemEvent.ItemClickEvent) {
                // Nothing special for NO_OP.
            }
        }
    }

    private class SocialEmbedBindingView(private val binding: ViewSocialembedBinding) : SocialEmbedView {
        private var linkListener = NotifyLinkClicked.NO_OP
        private var heightCache: SocialEmbedHeightCache? = null

        /**
         * A single shared instance, so that removeCallbacks can cancel a hide that showWebView has
         * already posted.
         */
        private val hidePreviewTask = Runnable { hidePreview() }

        fun setHeightCache(heightCache: SocialEmbedHeightCache?) {
            this.heightCache = heightCache
        }

        fun setLinkListener(linkListener: NotifyLinkClicked) {
            this.linkListener = linkListener
        }

        /**
         * Resets the height to WRAP_CONTENT so a recycled view does not keep the previous embed's
         * cached height.
         */
        override fun cancelLoad() {
            Glide.with(applicationContext)
                .clear(binding.previewImage)

            binding.webview.run {
                cancelLoading()
                visibility = View.GONE
                layoutParams?.height = WRAP_CONTENT
            }
        }

        override fun loadSocialEmbed(url: String, embedHtml: String) {
            val key = SocialEmbedKey(url)

            binding.webview.run {

                // Taps reported by the web view go through dispatchLinkClick, the same path as
                // preview and retry taps.
                setOnUrlClicked(::onUrlClicked)

                loadHtml(
                    html = embedHtml,
                    onContentLoaded = {
                        onLoaded(key, url)
                    },
                    onLoadError = {
                        onLoadError()
                    }
                )

                // Applies a height recorded earlier for this URL if there is one, otherwise
                // WRAP_CONTENT.
                layoutParams?.height = cachedHeight(key)

                setBackgroundColor(Color.TRANSPARENT)
            }
        }

        override fun setPreviewImageLink(url: String) {
            binding.previewImage.setOnClickListener { onPreviewClick(url) }
        }

        override fun setupErrorView(errorText: String, url: String) {
            binding.loadingView.setupErrorView(errorText) { onRetryClick(url) }
        }

        override fun showError() {
            binding.loadingView.showError()
        }

        override fun showLoader() {
            binding.loadingView.showLoading()
        }

        /**
         * Because of onlyRetrieveFromCache, nothing is fetched or captured here; the image appears
         * only if a matching bitmap is already cached. A pending hide from an earlier load is
         * cancelled so the preview stays visible.
         */
        override fun showPreview(url: String) {
            binding.webview.let { webView ->
                webView.createPreviewRequest(url)
                    .onlyRetrieveFromCache(true)
                    .into(binding.previewImage)
            }

            binding.previewImage.removeCallbacks(hidePreviewTask)
            binding.previewImage.visibility = View.VISIBLE
        }

        private val applicationContext: Context
            get() = binding.root.context.applicationContext

        /**
         * Example: a key recorded at 640 px yields 640, while an unknown key or a missing cache
         * yields WRAP_CONTENT.
         */
        private fun cachedHeight(key: SocialEmbedKey): Int = heightCache?.get(key) ?: WRAP_CONTENT

        /**
         * Reveals the web view, arranges for its height to be recorded on the next layout, then
         * preloads a capture of it into Glide's cache for later previews.
         */
        private fun onLoaded(key: SocialEmbedKey, url: String) {
            showWebView()

            applyHeightCache(key)

            preloadEmbed(url)
        }

        private fun applyHeightCache(key: SocialEmbedKey) {
            heightCache?.let { binding.webview.storeHeightOnLayout(key, it) }
        }

        /**
         * The preview is hidden 100 ms after the web view becomes visible, not at once. Any
         * earlier pending hide is removed first, so only one is queued.
         */
        private fun showWebView() {
            binding.previewImage.removeCallbacks(hidePreviewTask)
            binding.previewImage.postDelayed(hidePreviewTask, 100)

            binding.loadingView.hide()

            // webview will load but be invisible until html has fully loaded.
            binding.webview.visibility = View.VISIBLE
        }

        private fun onLoadError() = showError()

        private fun preloadEmbed(url: String) {
            binding.webview.createPreviewRequest(url).preload()
        }

        private fun hidePreview() {
            binding.previewImage.visibility = View.GONE
        }

        private fun onUrlClicked(url: String) = dispatchLinkClick(url)
        private fun onPreviewClick(url: String) = dispatchLinkClick(url)
        private fun onRetryClick(url: String) = dispatchLinkClick(url)

        /**
         * Preview, retry and in-embed taps all produce the same inline-link event for the URL.
         */
        private fun dispatchLinkClick(url: String) {
            linkListener.onLinkClicked(url.toClickEvent())
        }
    }

    fun notifyLinkClicked(listener: NotifyLinkClicked) {
        view.setLinkListener(listener)
    }

    /**
     * The cache is only stored here; it takes effect on the next loadSocialEmbed and onLoaded.
     */
    fun socialEmbedHeightCache(socialEmbedHeightCache: SocialEmbedHeightCache) {
        view.setHeightCache(socialEmbedHeightCache)
    }

    /**
     * Cancels any loading operation.
     */
    fun unbind() = presenter.cancel()

    override fun render(model: SocialEmbedViewModel) = presenter.render(model)
}

/**
 * Records the measured height at most once per key: it returns early if the key is already cached,
 * and the listener removes itself after its first call.
 */
private fun View.storeHeightOnLayout(key: SocialEmbedKey, heightCache: SocialEmbedHeightCache) {
    if (heightCache.contains(key)) return
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            heightCache.put(key, v.measuredHeight)
        }
    })
    if (ViewCompat.isInLayout(this)) {
        // we're expecting the layout change listener to be invoked if we're in a layout pass
        requestLayout()
    }
}

/**
 * Creates a [RequestBuilder] for capturing a View's visual content as a [Bitmap]
 *
 * @see ViewCapture
 */
private fun View.createPreviewRequest(url: String): RequestBuilder<Bitmap> {
    // Uses the application context so the request is not tied to an activity lifecycle.
    // SIZE_ORIGINAL keeps the captured bitmap at full size, and fitCenter scales it into the
    // target.
    return Glide.with(context.applicationContext)
        .asBitmap()
        .load(ViewCapture(url, this))
        .override(Target.SIZE_ORIGINAL)
        .fitCenter()
}
