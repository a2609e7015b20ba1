package uk.co.quarator.rubik.plugin.common

import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.annotation.StyleableRes
import androidx.core.widget.TextViewCompat

/**
 * Uses the style named by attributeId, or defaultId when that attribute is unset.
 */
fun TextView.setTextAppearance(
    attrs: TypedArray,
    @StyleableRes attributeId: Int,
    @StyleRes defaultId: Int
) = TextViewCompat.setTextAppearance(this, attrs.getResourceId(attributeId, defaultId))

/**
 * A property that reads and writes the text of the view [getView] gives.
 */
fun bindText(getView: () -> TextView?) = TextChangedDelegate(getView)

/**
 * As [bindText], and the view is gone while its text is null or empty.
 */
fun bindTextAndToggleVisibility(getView: () -> TextView?) =
    ToggleVisibilityOnTextChangedDelegate(getView)

/**
 * The inflater of the view's context.
 */
val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)
