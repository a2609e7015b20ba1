/*
 * Chooses a name to show for a user, falling back from the display name to the credential and then
 * to a string resource.
 */
package uk.co.quarator.iDAuth

import android.content.Context

import uk.co.quarator.authtoolkitlibrary.R

/**
 * Utility class for generating the `moniker` part of the AuthUser model.
 */
class MonikerGenerator {
    companion object {
        /**
         * An empty displayName counts as absent but an empty credential does not, so ("", "")
         * returns "" rather than the resource string.
         */
        fun generateMoniker(context: Context, displayName: String?, credential: String?): String {
            return if (displayName.isNullOrEmpty()) {
                if (credential == null) {
                    context.resources.getString(R.string.authtoolkit_default_moniker)
                } else {
                    credential
                }
            } else {
                displayName
            }
        }
    }
}
