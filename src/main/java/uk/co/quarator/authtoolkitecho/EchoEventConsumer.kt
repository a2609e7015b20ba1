/*
 * Adapts the toolkit's EventConsumer callbacks into Echo calls. Custom, select, view-group, action
 * and background events all become echo.userActionEvent, each with a label map built by its own
 * method. Plain view events go to echo.viewEvent. userPromiseAttributesUpdated replaces the
 * BBCUser held by Echo with one built from the AuthManager's current state. Besides the echo and
 * authManager it receives, the class keeps no state.
 */
package uk.co.quarator.authtoolkitecho

import uk.co.quarator.authtoolkit.EventConsumer
import uk.co.quarator.echo.BBCUser
import uk.co.quarator.echo.interfaces.Echo
import uk.co.quarator.iDAuth.AuthManager
import java.util.Date
import java.util.HashMap

class EchoEventConsumer(private val echo: Echo, private val authManager: AuthManager) :
    EventConsumer {
    /**
     * event_sequence_id is the one label that every custom, select and view-group event carries.
     */
    override fun customEvent(category: String, action: String, sequenceId: String) {
        echo.userActionEvent(
            category,
            action,
            hashMapOf("event_sequence_id" to sequenceId)
        )
    }

    override fun customEvent(
        category: String,
        action: String,
        sequenceId: String,
        subcategory: String
    ) {
        echo.userActionEvent(
            category,
            action,
            hashMapOf(
                "event_sequence_id" to sequenceId,
                "event_subcategory" to subcategory
            )
        )
    }

    override fun customSelectEvent(
        category: String,
        action: String,
        groupName: String,
        groupType: String,
        sequenceId: String,
        itemName: String,
        itemType: String,
        itemText: String
    ) {
        echo.userActionEvent(
            category,
            action,
            hashMapOf(
                "group_name" to groupName,
                "group_type" to groupType,
                "event_sequence_id" to sequenceId,
                "item_name" to itemName,
                "item_type" to itemType,
                "item_text" to itemText
            )
        )
    }

    /**
     * Despite the view wording, this goes through echo.userActionEvent, not echo.viewEvent, and
     * sends only the group and sequence labels.
     */
    override fun customViewEvent(
        category: String,
        action: String,
        groupName: String,
        groupType: String,
        sequenceId: String
    ) {
        echo.userActionEvent(
            category,
            action,
            hashMapOf(
                "group_name" to groupName,
                "group_type" to groupType,
                "event_sequence_id" to sequenceId
            )
        )
    }

    /**
     * This method and backgroundEvent differ only in is_background, which is sent as the string
     * "false" or "true".
     */
    override fun userActionEvent(actionType: String, actionName: String) {
        echo.userActionEvent(
            actionType,
            actionName,
            backgroundParams(false)
        )
    }

    override fun backgroundEvent(actionType: String, actionName: String) {
        echo.userActionEvent(
            actionType,
            actionName,
            backgroundParams(true)
        )
    }

    override fun addLabel(key: String, value: String) {
        echo.addLabel(key, value)
    }

    override fun userPromiseAttributesUpdated() {
        // The user is rebuilt from AuthManager on each call: the signed-in branch matches
        // toBbcUser and the signed-out branch matches anonymousUser. The !! relies on signedInUser
        // being non-null whenever isSignedIn() is true.
        val bbcUser = if (authManager.isSignedIn()) with(authManager.signedInUser!!) {
            BBCUser(
                true,
                hashedUserId,
                token.tokenValue,
                identityToken.tokenValue,
                Date(refreshTokenTimestamp)
            )
        } else {
            BBCUser(false, null, null, null, null)
        }
        echo.setBBCUser(bbcUser)
    }

    override fun viewEvent(counterName: String) {
        // No extra labels are sent with a plain view.
        echo.viewEvent(counterName, null)
    }

    override fun viewEvent(counterName: String, referrerName: String) {
        echo.viewEvent(counterName, referrerParams(referrerName))
    }

    /**
     * Each call builds a new map, so labels never carry over between events.
     */
    private fun backgroundParams(isBackground: Boolean): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["is_background"] = isBackground.toString()
        return params
    }

    private fun referrerParams(referrerName: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["bbc_referrer_url"] = referrerName
        return params
    }
}
