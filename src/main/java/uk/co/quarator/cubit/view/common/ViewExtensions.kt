/*
 * View helpers: applying a text appearance named by a styled attribute, reading a theme colour,
 * and finding the nearest ViewPager up the parent chain.
 */
package uk.co.quarator.cubit.view.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.ViewParent
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager

internal fun TextView.setTextAppearance(
    attrs: TypedArray,
    @StyleableRes attributeId: Int,
    @StyleRes defaultId: Int
) =
    TextViewCompat.setTextAppearance(
        this,
        attrs.getResourceId(
            attributeId, defaultId
        )
    )

@ColorInt
internal fun Context.themeColor(@AttrRes themeAttrId: Int): Int {
    return obtainStyledAttributes(
        intArrayOf(themeAttrId)
    ).run {
        // Magenta marks a theme that lacks the colour; the array is recycled only after the value
        // is read.
        getColor(0, Color.MAGENTA)
            .also { recycle() }
    }
}

internal fun findParentViewPager(node: ViewParent?): ViewPager? {
    var currentNode = node

    // Starts with node itself, and returns null once the parent chain runs out.
    while (currentNode !is ViewPager) {
        currentNode = currentNode?.parent ?: return null
    }
    return currentNode
}
