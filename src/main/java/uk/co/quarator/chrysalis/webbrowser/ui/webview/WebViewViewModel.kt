/*
 * Holds web-view screen state that outlives the view: the saved scroll offset, the full-screen
 * flag and the search-tracking resource id, plus the services the controller uses.
 */
package uk.co.quarator.chrysalis.webbrowser.ui.webview

import androidx.lifecycle.ViewModel
import uk.co.quarator.chrysalis.core.cookies.CookieService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter

class WebViewViewModel(
    val cookieService: CookieService,
    val resolveLinkUseCase: ResolveLinkUseCase,
    val ratingPromptService: RatingPromptService,
    val trackingPresenter: SearchTrackingPresenter
) : ViewModel() {
    var savedScrollY: Int = 0
    var isFullScreen = false
    /**
     * A single space is blank, so trackSearchStep does nothing until this is given a real id.
     */
    var resourceId: String = " "
}
