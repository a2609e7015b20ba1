/*
 * Binds one cell of the profile grid, either as an add-child call to action or as a profile with a
 * moniker, a generated avatar and an optional shadow. A click goes to one of two listeners, chosen
 * by the model's flags in a fixed order.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkitlibrary.R

class ProfileGridViewHolder(view: View, private val selectionListener: ProfileSelectionListener, private val addChildListener: AddChildListener) : RecyclerView.ViewHolder(view) {

    private val monikerView: TextView = view.findViewById(R.id.moniker_grid)!!
    private val avatarView: ImageView = view.findViewById(R.id.avatar_icon_grid)!!
    private val containerView: View = view.findViewById(R.id.container_view_grid)!!

    private fun showAddChildCta() {
        monikerView.text = monikerView.context.resources.getString(R.string.authtoolkit_add_child)
        // Elevation is reset because view holders are recycled; a cell last bound to a selected
        // profile would otherwise keep its shadow.
        containerView.elevation = 0f
        avatarView.setImageDrawable(
            ContextCompat.getDrawable(
                avatarView.context,
                R.drawable.authtoolkit_ic_add_profile_circle
            )
        )
    }

    /**
     * Only this path sets a nonzero elevation. The drop shadow marks the selected profile.
     */
    private fun bindProfile(uiModel: ProfileItemUIModel) {
        monikerView.text = uiModel.monikerText
        avatarView.setImageDrawable(AvatarGenerator.generateAvatarImage(avatarView.context, 300, uiModel.avatarCharacter))
        containerView.elevation = if (uiModel.hasDropShadow) {
            itemView.resources.getDimension(R.dimen.authtoolkit_profiles_selected_elevation)
        } else {
            0f
        }
    }

    fun setUIModel(uiModel: ProfileItemUIModel) {

        if (uiModel.isCreateCta) {
            showAddChildCta()
        } else {
            bindProfile(uiModel)
        }

        // A new listener is set on every bind and captures this model, so a recycled cell never
        // reports the profile it showed before.
        itemView.setOnClickListener {
            // isAdmin is checked before isCreateCta, so a model with both flags goes to
            // onAdminUserSelected. Any model that reaches the last branch must carry a profileId,
            // or the !! throws.
            if (uiModel.isAdmin) {
                selectionListener.onAdminUserSelected()
            } else if (uiModel.isCreateCta) {
                addChildListener.addChildClicked()
            } else {
                selectionListener.onProfileSelected(uiModel.profileId!!)
            }
        }
    }
}
