/*
 * Frame view that inflates a loader and an error view into itself and switches between them.
 * setupErrorView sets the error text and click action without changing visibility; showLoading and
 * showError each leave exactly one of the two visible, and hide leaves neither.
 */
package uk.co.quarator.rubik.plugin.cell.socialembed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.view_socialembed_loading_view.view.*
import uk.co.quarator.rubik.plugin.cell.socialembed.R

class EmbeddedHtmlLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this view as root attaches the layout's children, which the synthetic
        // errorView and loaderView accessors then look up.
        LayoutInflater.from(context).inflate(R.layout.view_socialembed_loading_view, this)
    }

    fun hide() {
        errorView.isVisible = false
        loaderView.isVisible = false
    }

    fun setupErrorView(errorText:String, clickListener: () -> Unit) {
        errorView.text = errorText
        errorView.setOnClickListener { clickListener() }
    }

    fun showError() {
        errorView.isVisible = true
        loaderView.isVisible = false
    }

    fun showLoading() {
        errorView.isVisible = false
        loaderView.isVisible = true
    }
}
