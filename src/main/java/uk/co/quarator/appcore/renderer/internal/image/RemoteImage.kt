package uk.co.quarator.appcore.renderer.internal.image

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * The url with its width placeholder replaced by the smallest of the widths that covers the given
 * width in pixels, or the largest one when none does; a url without the placeholder is kept.
 */
fun imageUrlForWidth(url: String, widths: List<Int>, widthPx: Int): String {
    val width = widths.sorted().let { sorted -> sorted.firstOrNull { it >= widthPx } ?: sorted.lastOrNull() }
    return if (width == null) url else url.replace(RendererConstants.imageWidthPlaceholder, width.toString())
}

/**
 * An image from the network, loaded at the width it is drawn at, cropped to fill its bounds, on
 * the theme's surface variant colour until it arrives.
 */
@Composable
fun RemoteImage(
    url: String,
    widths: List<Int>,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(
        modifier
            .background(AppCoreTheme.colors.surfaceVariant)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
    ) {
        val widthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        val source = imageUrlForWidth(url, widths, widthPx)
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    importantForAccessibility = ImageView.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            },
            modifier = Modifier.matchParentSize(),
            update = { view -> Glide.with(view).load(source).into(view) },
        )
    }
}
