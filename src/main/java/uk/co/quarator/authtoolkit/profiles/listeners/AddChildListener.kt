/*
 * Told when the user taps to add a child profile.
 */
package uk.co.quarator.authtoolkit.profiles.listeners

interface AddChildListener {
    fun addChildClicked()
}
