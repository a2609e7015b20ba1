/*
 * Builds the NavDirections for the settings screen's three actions: opening articles by content
 * id, opening a web page, and opening the licence screen. Each direction pairs an action id from
 * the settings resources with a Bundle. That Bundle is built anew on every read of arguments, and
 * its keys must match what the destinations read.
 */
package uk.co.quarator.chrysalis.settings.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import uk.co.quarator.chrysalis.settings.R

/**
 * Navigation directions out of the settings screen (navigation/settings_graph). It is built only
 * through its companion factories.
 */
class SettingsFragmentDirections private constructor() {
    /**
     * A data class compares array properties by identity. So equals and hashCode are overridden to
     * compare the ids' contents, and two directions holding equal arrays count as the same.
     */
    private data class ActionSettingsFragmentToArticleActivity(val contentIds: Array<String>) : NavDirections {
        override val actionId: Int = R.id.action_settingsFragment_to_articleActivity

        override val arguments: Bundle
            get() = Bundle().apply { putStringArray("content_ids", contentIds) }

        override fun equals(other: Any?): Boolean =
            other is ActionSettingsFragmentToArticleActivity && contentIds.contentEquals(other.contentIds)

        override fun hashCode(): Int = contentIds.contentHashCode()
    }

    private data class ActionSettingsFragmentToWeb(
        val url: String,
        val title: String,
        val isExternal: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_settingsFragment_to_web

        // The keys are the argument names the web destination reads.
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("url", url)
                putString("title", title)
                putBoolean("is_external", isExternal)
            }
    }

    companion object {
        fun actionSettingsFragmentToArticleActivity(contentIds: Array<String>): NavDirections =
            ActionSettingsFragmentToArticleActivity(contentIds)

        fun actionSettingsFragmentToWeb(url: String, title: String, isExternal: Boolean): NavDirections =
            ActionSettingsFragmentToWeb(url, title, isExternal)

        /**
         * This action takes no arguments, so the library's action-only directions carry just the
         * action id and an empty bundle.
         */
        fun actionSettingsFragmentToLicenseActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_settingsFragment_to_licenseActivity)
    }
}
