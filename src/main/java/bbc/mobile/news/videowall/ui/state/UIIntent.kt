/*
 * Records a UI action together with the active and next positions at that moment.
 */
package bbc.mobile.news.videowall.ui.state

data class UIIntent(
        val action: UIAction,
        val activePosition: Int,
        val nextPosition: Int)
