/*
 * Implements StringResolver directly on Resources.getString. The overloads pass zero to three
 * format arguments straight to Android's string formatting. A missing resource id throws
 * Resources.NotFoundException.
 */
package uk.co.quarator.rubik.plugin.ui

import android.content.res.Resources

internal class AndroidStringResolver(private val resources: Resources) : StringResolver {
    override fun resolve(stringResId: Int): String = resources.getString(stringResId)
    override fun resolve(stringResId: Int, formatArg: Any): String = resources.getString(stringResId, formatArg)
    override fun resolve(stringResId: Int, formatArg1: Any, formatArg2: Any): String =
        resources.getString(stringResId, formatArg1, formatArg2)

    override fun resolve(stringResId: Int, formatArg1: Any, formatArg2: Any, formatArg3: Any): String =
        resources.getString(stringResId, formatArg1, formatArg2, formatArg3)
}
