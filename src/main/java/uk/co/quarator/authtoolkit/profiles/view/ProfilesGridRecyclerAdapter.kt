/*
 * Shows profile items as grid cells. Each new cell inflates the grid layout and gets a
 * ProfileGridViewHolder wired to the selection and add-child listeners, and binding hands that
 * holder the item at its position from the list kept in the base class.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkitlibrary.R

class ProfilesGridRecyclerAdapter(
    private val selectionListener: ProfileSelectionListener,
    private val addChildListener: AddChildListener
) : ProfileUiItemAdapter() {

    override fun getItemCount(): Int = profileItemUIModels.size

    /**
     * The cast holds only because onCreateViewHolder builds a ProfileGridViewHolder for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProfileGridViewHolder).setUIModel(profileItemUIModels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileGridViewHolder {
        // Create a new view.
        val gridRow = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.authtoolkit_profile_picker_grid_cell, parent, false)
        return ProfileGridViewHolder(gridRow, selectionListener, addChildListener)
    }
}
