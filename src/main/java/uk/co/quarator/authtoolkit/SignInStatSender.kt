/*
 * Builds event names for the sign-in journey and forwards them to whatever EventConsumer the
 * provider returns at that moment. The consumer is looked up on each call rather than kept, so a
 * consumer set after construction is used from then on. Page views go through viewEvent. Outcomes
 * and choices go through userActionEvent under "signin" or "auto-signin". Journey steps tagged
 * with a sequence id go through the custom events.
 */
package uk.co.quarator.authtoolkit

import uk.co.quarator.authtoolkit.capability.CustomTabCapabilityStatus
import uk.co.quarator.authtoolkit.enums.AuthFlowType
import uk.co.quarator.authtoolkit.enums.AuthType

/**
 * Sends the sign-in journey's statistics to the event consumer set on the toolkit. While none is
 * set, nothing is sent.
 */
class SignInStatSender(private val eventConsumerProvider: EventConsumerProvider) {

    /**
     * This is a getter, so each send asks the provider again, and a send that finds null does
     * nothing.
     */
    private val eventConsumer: EventConsumer?
        get() = eventConsumerProvider.eventConsumer

    fun sendPageViewStat(flowType: AuthFlowType) {
        eventConsumer?.viewEvent(pageName(flowType, AuthType.SIGN_IN))
    }

    /**
     * The client id of the app that asked for the sign-in, when there is one, goes as the referrer.
     */
    fun sendPageViewStat(flowType: AuthFlowType, authType: AuthType, clientId: String?) {
        val page = pageName(flowType, authType)
        // With a client id, the two-argument viewEvent carries it as the referrer. Without one,
        // the plain page view is sent, so no empty referrer is ever passed.
        if (clientId != null) eventConsumer?.viewEvent(page, clientId) else eventConsumer?.viewEvent(page)
    }

    fun sendAutoSignInDialogPageViewStat() {
        eventConsumer?.viewEvent("id.auto_signin_dialog.page")
    }

    fun sendAutoSignInDialogStat(autoSignInOption: AutoSignInOption) {
        // The action is the option's enum name in lower case.
        eventConsumer?.userActionEvent(AUTO_SIGN_IN, autoSignInOption.name.lowercase())
    }

    fun sendSuccessfulSignInStat() {
        eventConsumer?.userActionEvent(SIGN_IN, "success")
    }

    fun sendSuccessfulSignInWithAutoSignInStat() {
        eventConsumer?.userActionEvent(AUTO_SIGN_IN, "success")
    }

    fun sendFailedSignInStat() {
        eventConsumer?.userActionEvent(SIGN_IN, "failure")
    }

    fun sendCancelledSignInStat() {
        eventConsumer?.userActionEvent(SIGN_IN, "cancelled")
    }

    fun sendFederatedCancelledSignInStat() {
        // Federated cancels are filed under that flow's group name rather than "signin", so they
        // count apart from the plain cancel.
        eventConsumer?.userActionEvent(AuthFlowType.FEDERATED.groupName, "cancelled")
    }

    /**
     * Sent when the web fallback is used; the action says why Custom Tabs could not be.
     */
    fun sendFallBackStat(capabilityStatus: CustomTabCapabilityStatus) {
        // This is reported as a background event, not a user action, and grouped under the
        // fallback flow's name.
        eventConsumer?.backgroundEvent(AuthFlowType.FALLBACK.groupName, capabilityStatus.name.lowercase())
    }

    fun sendSignInStartEvent(sequenceId: String) {
        eventConsumer?.customEvent(SIGN_IN, "start", sequenceId)
    }

    fun sendSignInCompleteEvent(flowType: AuthFlowType, sequenceId: String) {
        // The flow's group name goes as the subcategory, so completions can be split by flow,
        // while starts carry no flow.
        eventConsumer?.customEvent(SIGN_IN, "complete", sequenceId, flowType.groupName)
    }

    fun sendCustomViewEvent(flowType: AuthFlowType, sequenceId: String) {
        eventConsumer?.customViewEvent(SIGN_IN, "view", flowType.groupName, GROUP_TYPE, sequenceId)
    }

    fun sendCustomSelectEvent(flowType: AuthFlowType, sequenceId: String, itemName: String, itemText: String) {
        // The group type is fixed as screen and the item type as button; only the names and text
        // vary.
        eventConsumer?.customSelectEvent(
            SIGN_IN, "select", flowType.groupName, GROUP_TYPE, sequenceId, itemName, ITEM_TYPE, itemText
        )
    }

    /**
     * For AuthType.SIGN_IN and a group name of "Web", this gives "id.sign_in.web.page".
     */
    private fun pageName(flowType: AuthFlowType, authType: AuthType) =
        "id.${authType.name.lowercase()}.${flowType.groupName.lowercase()}.page"

    private companion object {
        const val SIGN_IN = "signin"
        const val AUTO_SIGN_IN = "auto-signin"
        const val GROUP_TYPE = "screen"
        const val ITEM_TYPE = "button"
    }
}
