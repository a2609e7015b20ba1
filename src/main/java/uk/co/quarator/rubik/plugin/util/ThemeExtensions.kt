package uk.co.quarator.rubik.plugin.util

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.annotation.StyleRes

/**
 * A context that inflates with the style [theme] laid over this context's theme.
 */
fun Context.applyTheme(@StyleRes theme: Int): Context = ContextThemeWrapper(this, theme)

/**
 * [View.VISIBLE] when [condition] holds, else [View.GONE].
 */
fun visibleWhen(condition: Boolean): Int = if (condition) View.VISIBLE else View.GONE

@JvmName("visibleWhenTrue")
fun Boolean.visibleWhen(): Int = visibleWhen(this)
