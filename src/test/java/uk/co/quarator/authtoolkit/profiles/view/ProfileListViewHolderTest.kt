/*
 * Checks that a profile list row sends each tap to the listener that fits its model. It also
 * checks that the settings button shows only on the account holder row, and only when a settings
 * listener is given. Each fake listener appends a label to calls, so the order of that list is the
 * order of the taps.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R

@RunWith(RobolectricTestRunner::class)
class ProfileListViewHolderTest {
    private val calls = mutableListOf<String>()
    private val selection = object : ProfileSelectionListener {
        override fun onProfileSelected(profileId: String) { calls += "profile:$profileId" }
        override fun onAdminUserSelected() { calls += "admin" }
    }
    private val addChild = object : AddChildListener {
        override fun addChildClicked() { calls += "add" }
    }
    private val settings = object : SettingsListener {
        override fun settingsClicked() { calls += "settings" }
    }

    private fun holder(settingsListener: SettingsListener?): ProfileListViewHolder {
        val context = RuntimeEnvironment.getApplication()
        // The row is inflated against a parent without being attached to it, so it gets layout
        // parameters but joins no view.
        val row = LayoutInflater.from(context).inflate(R.layout.authtoolkit_profile_list_cell, FrameLayout(context), false)
        return ProfileListViewHolder(row, selection, addChild, settingsListener)
    }

    @Test
    fun rowsRouteTapsByKind_andOnlyTheAccountHolderRowOffersSettings() {
        // One holder is rebound three times, which shows that a tap follows the model set most
        // recently rather than the first one.
        val holder = holder(settings)
        val settingsButton = holder.itemView.findViewById<View>(R.id.settings_button_list)!!

        holder.setUIModel(ProfileItemUIModel("p1", "Kid", "K", hasDropShadow = false, isAdmin = false))
        holder.itemView.performClick()
        assertEquals(View.GONE, settingsButton.visibility)

        // A create call-to-action row, with no profile id, routes its tap to addChildClicked.
        holder.setUIModel(ProfileItemUIModel(null, "", "", hasDropShadow = false, isAdmin = false, isCreateCta = true))
        holder.itemView.performClick()

        // An admin row routes its tap to onAdminUserSelected rather than onProfileSelected.
        holder.setUIModel(ProfileItemUIModel(null, "Me", "M", hasDropShadow = true, isAdmin = true))
        holder.itemView.performClick()
        assertEquals(View.VISIBLE, settingsButton.visibility)
        settingsButton.performClick()

        assertEquals(listOf("profile:p1", "add", "admin", "settings"), calls)
    }

    @Test
    fun withoutSettingsListenerTheAccountHolderRowHidesSettings() {
        val holder = holder(null)
        // Even an admin row keeps settings hidden when no settings listener is given.
        holder.setUIModel(ProfileItemUIModel(null, "Me", "M", hasDropShadow = true, isAdmin = true))
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.settings_button_list)!!.visibility)
    }
}
