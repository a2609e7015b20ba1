/*
 * Base adapter holding the profile items; assigning a new list replaces it and redraws every row.
 */
package uk.co.quarator.authtoolkit.profiles.view

import androidx.recyclerview.widget.RecyclerView

abstract class ProfileUiItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var profileItemUIModels: List<ProfileItemUIModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
