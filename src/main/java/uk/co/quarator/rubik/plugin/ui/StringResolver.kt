package uk.co.quarator.rubik.plugin.ui

import androidx.annotation.StringRes

/**
 * Gives the text of a string resource, formatted with the given arguments.
 */
interface StringResolver {
    fun resolve(@StringRes stringResId: Int): String
    fun resolve(@StringRes stringResId: Int, formatArg: Any): String
    fun resolve(@StringRes stringResId: Int, formatArg1: Any, formatArg2: Any): String
    fun resolve(@StringRes stringResId: Int, formatArg1: Any, formatArg2: Any, formatArg3: Any): String
}
