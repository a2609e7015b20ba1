/*
 * Carries one UI action plus the active and next positions at that moment.
 */
package uk.co.quarator.rubik.videowall.ui.state

data class UIIntent(val action: UIAction, val activePosition: Int, val nextPosition: Int)
