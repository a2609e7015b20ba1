/*
 * Shows a byline of name, role and optional image, inflated from a layout into this constraint
 * layout. Callers fill it through bind, which hides each part whose input is null and shows it
 * otherwise.
 */
package uk.co.quarator.rubik.plugin.cell.postheading.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.cell.postheading.R

class BylineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating attaches the layout's children to this view, which bind needs because its
        // findViewById calls use !! and throw if a view is missing.
        inflate(context, R.layout.view_byline, this)
    }

    fun bind(name: String?, role: String?, imageBinder: ((ImageView) -> Unit)?) {
        val nameView = findViewById<TextView>(R.id.byline_name)!!
        if (name == null) {
            nameView.hide()
        } else {
            nameView.show()
        }
        // Text is set even when null, clearing text left over from an earlier bind of a reused
        // view.
        nameView.text = name
        findViewById<TextView>(R.id.byline_name)!!.text = name

        val functionView = findViewById<TextView>(R.id.byline_function)!!
        if (role == null) {
            functionView.hide()
        } else {
            functionView.show()
        }
        functionView.text = role

        val imageView = findViewById<ImageView>(R.id.byline_image)!!
        if (imageBinder == null) {
            imageView.hide()
        } else {
            imageView.show()
            // The binder runs only after the view is shown and is left to fill the image itself.
            imageBinder(imageView)
        }
    }
}
