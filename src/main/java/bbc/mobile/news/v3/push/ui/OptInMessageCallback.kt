/*
 * Ties the push opt-in message to the app's walkthrough and prompt managers: the walkthrough waits
 * on the fragment manager while the message shows, and when the message ends the wait is lifted
 * and the push prompt is marked as shown.
 */
package bbc.mobile.news.v3.push.ui

import bbc.mobile.news.v3.common.prompt.PromptManager
import bbc.mobile.news.v3.common.walkthrough.WalkThroughManager
import javax.inject.Inject
import uk.co.quarator.news.pushui.optin.Callback

class OptInMessageCallback @Inject constructor(
        private val promptManager: PromptManager,
        private val walkThroughManager: WalkThroughManager
) : Callback {

    override fun sendAnalytics(eventName: Boolean) {}

    override fun optInMessageDisplayStart() {
        walkThroughManager.setWaitingOnFragmentManager(true)
    }

    override fun optInMessageDisplayEnd() {
        walkThroughManager.setWaitingOnFragmentManager(false)
        promptManager.setPushRegPromptShown()
    }
}
