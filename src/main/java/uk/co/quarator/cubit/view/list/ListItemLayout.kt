/*
 * Builds a list row: a FrameLayout that inflates a holder layout and exposes that layout's text
 * child through listItemText. Because the child exists only after the constructor inflates the
 * layout, the delegate finds it by id through a lambda.
 */
package uk.co.quarator.cubit.view.list

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.TextChangedDelegate
import uk.co.quarator.cubit.view.common.bindText

internal class ListItemLayout : FrameLayout {
    private val listItemTextDelegate: TextChangedDelegate = bindText { findViewById<TextView>(R.id.list_holder_text)!! }

    var listItemText by listItemTextDelegate

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.listItemLayoutStyle)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Full width with content height by default; a parent that supplies its own params when
        // adding the view replaces these.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        inflate(context, R.layout.cubit_list_item_holder_layout, this)
    }
}
