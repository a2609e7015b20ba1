/*
 * Shows profile items as list rows, like the grid adapter but with the list-cell layout and an
 * optional settings listener passed to each ProfileListViewHolder along with the selection and
 * add-child listeners. Items come from the base class list, which redraws all rows when replaced.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R

class ProfilesListRecyclerAdapter(
        private val selectionListener: ProfileSelectionListener,
        private val addChildListener: AddChildListener,
        private val settingsListener: SettingsListener?
) : ProfileUiItemAdapter() {

    override fun getItemCount(): Int = profileItemUIModels.size

    /**
     * The cast relies on onCreateViewHolder building a ProfileListViewHolder for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileListViewHolder).setUIModel(profileItemUIModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileListViewHolder {
        // Create a new view.
        val listRow = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.authtoolkit_profile_list_cell, parent, false)
        return ProfileListViewHolder(view = listRow, selectionListener = selectionListener,
                addChildListener = addChildListener, settingsListener = settingsListener)
    }
}
