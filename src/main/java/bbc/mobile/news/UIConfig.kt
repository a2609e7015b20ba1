/*
 * Holds a right-to-left flag that is fixed at construction and exposed read-only.
 */
package bbc.mobile.news

class UIConfig(private val rtl: Boolean) {

    val isRtl: Boolean
        get() = rtl
}
