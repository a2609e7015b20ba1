/*
 * Implementers expose a style resource as theme. AUTO names the value -1 for it.
 */
package uk.co.quarator.rubik.plugin.util

import androidx.annotation.StyleRes

public interface Themeable {
    @get:StyleRes
    public val theme: Int

    public companion object {
        @StyleRes
        public const val AUTO: Int = -1
    }
}
