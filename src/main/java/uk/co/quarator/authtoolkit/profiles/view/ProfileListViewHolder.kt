/*
 * Binds one ProfileItemUIModel to a list row: the moniker, an avatar, the selected state and the
 * click routing. The avatar is a fixed add icon for the create tile and a generated initial
 * otherwise. Each setUIModel call rebinds everything, so a recycled row never keeps an earlier
 * tile's settings button or listeners.
 */
package uk.co.quarator.authtoolkit.profiles.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.authtoolkit.profiles.listeners.AddChildListener
import uk.co.quarator.authtoolkit.profiles.listeners.ProfileSelectionListener
import uk.co.quarator.authtoolkit.profiles.listeners.SettingsListener
import uk.co.quarator.authtoolkitlibrary.R

/**
 * One row of the account management list. The account holder's row carries the settings button
 * when a settings listener is given.
 */
class ProfileListViewHolder(
    view: View,
    private val selectionListener: ProfileSelectionListener,
    private val addChildListener: AddChildListener,
    private val settingsListener: SettingsListener?
) : RecyclerView.ViewHolder(view) {

    /**
     * The !! checks fail as soon as the row is built if its layout lacks one of these ids.
     */
    private val monikerView: TextView = view.findViewById(R.id.moniker_list)!!
    private val avatarView: ImageView = view.findViewById(R.id.avatar_icon_list)!!
    private val settingsView: View = view.findViewById(R.id.settings_button_list)!!

    fun setUIModel(uiModel: ProfileItemUIModel) {
        if (uiModel.isCreateCta) {
            monikerView.text = monikerView.context.resources.getString(R.string.authtoolkit_add_child)
            avatarView.setImageDrawable(
                ContextCompat.getDrawable(avatarView.context, R.drawable.authtoolkit_ic_add_profile_circle)
            )
        } else {
            monikerView.text = uiModel.monikerText
            // The avatar bitmap is always drawn at 300 px square, whatever size the ImageView has.
            avatarView.setImageDrawable(AvatarGenerator.generateAvatarImage(avatarView.context, 300, uiModel.avatarCharacter))
        }
        // The selected state is how the active user's row is marked.
        itemView.isSelected = uiModel.hasDropShadow

        if (uiModel.isAdmin && settingsListener != null) {
            settingsView.show()
            settingsView.setOnClickListener { settingsListener.settingsClicked() }
        } else {
            settingsView.hide()
            // The listener is cleared too, so a recycled row that last showed the account holder
            // no longer fires settings.
            settingsView.setOnClickListener(null)
        }

        itemView.setOnClickListener {
            // isAdmin is checked first, so a model with both isAdmin and isCreateCta set is
            // treated as the account holder.
            if (uiModel.isAdmin) {
                selectionListener.onAdminUserSelected()
            } else if (uiModel.isCreateCta) {
                addChildListener.addChildClicked()
            } else {
                // An ordinary profile must carry an id; a null profileId throws here.
                selectionListener.onProfileSelected(uiModel.profileId!!)
            }
        }
    }
}
